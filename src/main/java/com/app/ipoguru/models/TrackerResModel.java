/*
 * Holds one tracker row decoded by Gson, where @SerializedName links short Java names to server
 * keys: companyname to cName, issueprice to price, pl to gain and ipomasterid to iPoMId. Only id
 * is numeric, while prices, changes and dates are strings, so any gain or percentage math must
 * parse them first. The accessors get and set without conversion.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.SerializedName;

public class TrackerResModel {

    /**
     * id is a boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("id")
    Integer id;
    @SerializedName("ipomasterid")
    String iPoMId;

    @SerializedName("companyname")
    String cName;

    /**
     * The key Listingdate is capitalised, unlike the other keys. Because Gson matches
     * case-sensitively, a server key of listingdate would leave this field null.
     */
    @SerializedName("Listingdate")
    String Listingdate;

    @SerializedName("listedon")
    String listedon;
    @SerializedName("issueprice")
    String price;
    /**
     * previousclose, currentchange and currentchangeper are stored as text exactly as sent, and
     * none of them is computed from the others here.
     */
    @SerializedName("previousclose")
    String previousClose;
    @SerializedName("currentchange")
    String currentchange;
    @SerializedName("currentchangeper")
    String currentchangeper;
    /**
     * The pl value is stored in gain and read through getgain and setgain with a lower-case g, so
     * callers must use those names as spelled.
     */
    @SerializedName("pl")
    String gain;
    @SerializedName("currentprice")
    String currentPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getListedon() {
        return listedon;
    }

    public void setListedon(String listedon) {
        this.listedon = listedon;
    }

    public String getgain() {
        return gain;
    }

    public void setgain(String gain) {
        this.gain = gain;
    }

    public String getCurrentchange() {
        return currentchange;
    }

    public void setCurrentchange(String currentchange) {
        this.currentchange = currentchange;
    }

    public String getCurrentchangeper() {
        return currentchangeper;
    }

    public void setCurrentchangeper(String currentchangeper) {
        this.currentchangeper = currentchangeper;
    }

    public String getPreviousClose() {
        return previousClose;
    }

    public void setPreviousClose(String previousClose) {
        this.previousClose = previousClose;
    }

    public String getiPoMId() {
        return iPoMId;
    }

    public void setiPoMId(String iPoMId) {
        this.iPoMId = iPoMId;
    }

    public String getListingdate() {
        return Listingdate;
    }

    public void setListingdate(String listingdate) {
        Listingdate = listingdate;
    }
}
