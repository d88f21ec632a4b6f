/*
 * Gson maps the server's JSON onto this type through the @SerializedName keys. A key missing from
 * the response leaves its field, and so its getter, null. Each company in data is one
 * CompanyResModel.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getCompanyList: the grey-market companies. Logos are file names under base_url.
 */
public class CompanyResModelList {

    /**
     * A status string, not a number, so callers compare it as text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("base_url")
    @Expose
    private String base_url;
    @SerializedName("data")
    @Expose
    private List<CompanyResModel> data;

    public String getStatus() {
        return status;
    }

    public String getBase_url() {
        return base_url;
    }

    public List<CompanyResModel> getData() {
        return data;
    }

    /**
     * One list entry. Its id is the value a screen passes on to fetch that company's details.
     */
    public static class CompanyResModel {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("company_name")
        @Expose
        private String company_name;
        /**
         * Only a file name, so it shows nothing until joined with the outer base_url.
         */
        @SerializedName("company_logo")
        @Expose
        private String company_logo;

        public String getId() {
            return id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }
    }
}
