package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GetIpo and of the reviewer lists. ipoimg is a file under base_url, company_img one
 * under company_base_url.
 */
public class PastIpoModelList {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("base_url")
    @Expose
    private String base_url;
    @SerializedName("company_base_url")
    @Expose
    private String company_base_url;
    @SerializedName("data")
    @Expose
    private List<PastIpoResModel> data;

    public String getStatus() {
        return status;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getCompany_base_url() {
        return company_base_url;
    }

    public List<PastIpoResModel> getData() {
        return data;
    }
}
