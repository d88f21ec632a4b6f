/*
 * Gson fills the outer fields once per company and one GreyPremiumtRes per dated row. The details
 * screen shows the company's name and logo from the top level and lists data as rows. The test for
 * that screen expects the newest row first. Every price arrives as text, so an empty string rather
 * than zero marks a missing value.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of getGraymarketlist: one company and its dated grey-market rows.
 */
public class GreyPremiumResModelList {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("base_url")
    @Expose
    private String base_url;
    /**
     * Shown as the company name at the top of the details screen.
     */
    @SerializedName("company_name")
    @Expose
    private String company_name;
    /**
     * A file name joined with base_url, as for the company list.
     */
    @SerializedName("company_logo")
    @Expose
    private String company_logo;
    /**
     * An empty list, or a company the server does not know, leads the details screen to its
     * no-data header.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<GreyPremiumtRes> data;

    public String getStatus() {
        return status;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public ArrayList<GreyPremiumtRes> getData() {
        return data;
    }

    /**
     * price_date is "yyyy-MM-dd". Empty values hide their rows.
     */
    public static class GreyPremiumtRes {

        /**
         * The details screen shows it reordered as dd-MM-yyyy.
         */
        @SerializedName("price_date")
        @Expose
        private String price_date;
        /**
         * Shown together with highest_price. For example, 48 and 52 appear as ": 48-52".
         */
        @SerializedName("lowest_price")
        @Expose
        private String lowest_price;
        @SerializedName("highest_price")
        @Expose
        private String highest_price;
        /**
         * An empty value hides the whole Kostak line of its row. A row bound later with a value
         * must show that line again.
         */
        @SerializedName("kostak_price")
        @Expose
        private String kostak_price;
        @SerializedName("ss_price")
        @Expose
        private String ss_price;
        @SerializedName("city_name")
        @Expose
        private String city_name;
        /**
         * Free text with no leading ": ". It is hidden when empty.
         */
        @SerializedName("other_detail")
        @Expose
        private String other_detail;

        public String getPrice_date() {
            return price_date;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public String getHighest_price() {
            return highest_price;
        }

        public String getKostak_price() {
            return kostak_price;
        }

        public String getSs_price() {
            return ss_price;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getOther_detail() {
            return other_detail;
        }
    }
}
