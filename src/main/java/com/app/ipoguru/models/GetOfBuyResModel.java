/*
 * Holds one record decoded from JSON by Gson, with each @SerializedName tying a private field to
 * the JSON key of the same spelling. Every field is a String, so numbers, dates and flags stay as
 * the text the server sent, and any parsing falls to the caller. The getters and setters only read
 * and replace fields, with no validation or conversion.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.SerializedName;

public class GetOfBuyResModel {

    /**
     * A key absent from the JSON leaves its field null, so any getter here may return null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("company_id")
    private String company_id;
    @SerializedName("type")
    private String type;
    /**
     * record_date, open_date and close_date are raw strings in whatever format the server sends,
     * and nothing here parses or compares them.
     */
    @SerializedName("record_date")
    private String record_date;
    @SerializedName("type_of_buyback")
    private String type_of_buyback;
    @SerializedName("open_date")
    private String open_date;
    @SerializedName("close_date")
    private String close_date;
    /**
     * floor_price, retails and non_retail are text, so arithmetic on them needs a parse that can
     * fail on empty or non-numeric input.
     */
    @SerializedName("floor_price")
    private String floor_price;
    @SerializedName("retails")
    private String retails;
    @SerializedName("non_retail")
    private String non_retail;
    @SerializedName("other_details")
    private String other_details;
    /**
     * is_deleted is a string rather than a boolean, so a check on it must compare against the
     * server's text value.
     */
    @SerializedName("is_deleted")
    private String is_deleted;
    @SerializedName("datetime")
    private String datetime;
    /**
     * total_size, company_logo and company_name are declared after the other fields but map the
     * same way, because Gson binds by key and not by declaration order.
     */
    @SerializedName("total_size")
    private String total_size;
    @SerializedName("company_logo")
    private String company_logo;
    @SerializedName("company_name")
    private String company_name;

    /**
     * The accessors are in no set order, and each one reads or replaces a single field.
     */
    public String getTotal_size() {
        return total_size;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getType_of_buyback() {
        return type_of_buyback;
    }

    public void setType_of_buyback(String type_of_buyback) {
        this.type_of_buyback = type_of_buyback;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getClose_date() {
        return close_date;
    }

    public void setClose_date(String close_date) {
        this.close_date = close_date;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getRetails() {
        return retails;
    }

    public void setRetails(String retails) {
        this.retails = retails;
    }

    public String getNon_retail() {
        return non_retail;
    }

    public void setNon_retail(String non_retail) {
        this.non_retail = non_retail;
    }

    public String getOther_details() {
        return other_details;
    }

    public void setOther_details(String other_details) {
        this.other_details = other_details;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
