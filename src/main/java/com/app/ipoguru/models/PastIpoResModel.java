/*
 * Holds one IPO record decoded from JSON by Gson, with each field tied to a server key by
 * @SerializedName and marked @Expose so that it survives a Gson instance set to keep only exposed
 * fields. Most values are Strings, a few are boxed Integer or Boolean, and one is a primitive
 * double, which decides what a missing key becomes: null for the objects and 0.0 for the double.
 * Field declarations are mixed in among the accessors, but that order has no effect on mapping.
 * The accessors get and set without conversion or checks.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PastIpoResModel {

    /**
     * id and company_id are Integer, so each is null when its key is missing, and a value that
     * cannot be read as a whole number makes Gson fail the whole parse.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("company_id")
    @Expose
    private Integer company_id;
    /**
     * The JSON key is Data but the Java name is companyDetails, and only this annotation links
     * them, so the field would stay unmatched without it.
     */
    @SerializedName("Data")
    @Expose
    private String companyDetails;
    @SerializedName("issuedate")
    @Expose
    private String issuedate;
    @SerializedName("offerprice")
    @Expose
    private String offerprice;
    @SerializedName("issuercompany")
    @Expose
    private String issuercompany;
    /**
     * issueclose and issueopen are separate keys from opendate and closedate further down. Nothing
     * here copies one pair into the other, so each must be read from its own getter.
     */
    @SerializedName("issueclose")
    @Expose
    private String issueclose;
    @SerializedName("issueopen")
    @Expose
    private String issueopen;
    @SerializedName("expectedpremium")
    @Expose
    private String expectedpremium;
    @SerializedName("company_img")
    @Expose
    private String company_img;
    @SerializedName("ipoimg")
    @Expose
    private String ipoimg;
    @SerializedName("is_deleted")
    @Expose
    private String is_deleted;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("ipo_id")
    @Expose
    private String ipo_id;
    /**
     * recommanded is a boxed Boolean, so it is null rather than false when absent, and using its
     * getter directly in an if throws NullPointerException in that case. The key keeps the
     * server's spelling.
     */
    @SerializedName("recommanded")
    @Expose
    private Boolean recommanded;
    @SerializedName("issuesize")
    @Expose
    private String issuesize;
    /**
     * minimumordersize, marketlot and issuetype are text, so arithmetic on the first two needs a
     * parse that can fail on empty or non-numeric input.
     */
    @SerializedName("minimumordersize")
    @Expose
    private String minimumordersize;
    @SerializedName("marketlot")
    @Expose
    private String marketlot;
    @SerializedName("issuetype")
    @Expose
    private String issuetype;
    @SerializedName("otherdetail")
    @Expose
    private String otherdetail;

    public String getCompanyDetails() {
        return companyDetails;
    }

    public void setCompanyDetails(String companyDetails) {
        this.companyDetails = companyDetails;
    }

    public String getCompany_img() {
        return company_img;
    }

    public void setCompany_img(String company_img) {
        this.company_img = company_img;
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

    public String getIpo_id() {
        return ipo_id;
    }

    public void setIpo_id(String ipo_id) {
        this.ipo_id = ipo_id;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIssuercompany() {
        return issuercompany;
    }

    public void setIssuercompany(String issuercompany) {
        this.issuercompany = issuercompany;
    }

    public String getIssueopen() {
        return issueopen;
    }

    public void setIssueopen(String issueopen) {
        this.issueopen = issueopen;
    }

    public String getIssueclose() {
        return issueclose;
    }

    public void setIssueclose(String issueclose) {
        this.issueclose = issueclose;
    }

    public String getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public String getIssuetype() {
        return issuetype;
    }

    public void setIssuetype(String issuetype) {
        this.issuetype = issuetype;
    }

    public String getIssuesize() {
        return issuesize;
    }

    public void setIssuesize(String issuesize) {
        this.issuesize = issuesize;
    }

    public String getMarketlot() {
        return marketlot;
    }

    public void setMarketlot(String marketlot) {
        this.marketlot = marketlot;
    }

    public String getMinimumordersize() {
        return minimumordersize;
    }

    public void setMinimumordersize(String minimumordersize) {
        this.minimumordersize = minimumordersize;
    }

    public String getOtherdetail() {
        return otherdetail;
    }

    public void setOtherdetail(String otherdetail) {
        this.otherdetail = otherdetail;
    }

    public Boolean getRecommanded() {
        return recommanded;
    }

    public void setRecommanded(Boolean recommanded) {
        this.recommanded = recommanded;
    }

    /**
     * isenable is declared after the accessors above yet maps like any other field, since Gson
     * reads fields regardless of their place in the source. It is boxed, so it is null when
     * absent.
     */
    @SerializedName("isenable")
    @Expose
    private Boolean isenable;

    public Boolean getIsenable() {
        return isenable;
    }

    public void setIsenable(Boolean isenable) {
        this.isenable = isenable;
    }


    /**
     * ipotypeid is a numeric key, and ipotypename further down is a separate text key. Nothing in
     * this class ties the two together.
     */
    @SerializedName("ipotypeid")
    @Expose
    private Integer ipotypeid;

    public Integer getIpotypeid() {
        return ipotypeid;
    }

    public void setIpotypeid(Integer ipotypeid) {
        this.ipotypeid = ipotypeid;
    }

    /**
     * ellotmentdate, ellotmenturl and ellotmentcompanyid use the server's spelling, and the
     * annotation strings must stay exactly as written for the keys to match. allotmentdate, lower
     * down, is a distinct key.
     */
    @SerializedName("ellotmentdate")
    @Expose
    private String ellotmentdate;
    @SerializedName("ellotmenturl")
    @Expose
    private String ellotmenturl;

    public String getEllotmentdate() {
        return ellotmentdate;
    }

    public void setEllotmentdate(String ellotmentdate) {
        this.ellotmentdate = ellotmentdate;
    }

    public String getEllotmenturl() {
        return ellotmenturl;
    }

    public void setEllotmenturl(String ellotmenturl) {
        this.ellotmenturl = ellotmenturl;
    }

    @SerializedName("ellotmentcompanyid")
    @Expose
    private Integer ellotmentcompanyid;
    /**
     * allotment and listing are free text with no parsing here.
     */
    @SerializedName("allotment")
    @Expose
    private String allotment;

    public Integer getEllotmentcompanyid() {
        return ellotmentcompanyid;
    }

    public void setEllotmentcompanyid(Integer ellotmentcompanyid) {
        this.ellotmentcompanyid = ellotmentcompanyid;
    }

    public String getAllotment() {
        return allotment;
    }

    public void setAllotment(String allotment) {
        this.allotment = allotment;
    }

    @SerializedName("listing")
    @Expose
    private String listing;

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public String getIpoimg() {
        return ipoimg;
    }

    public void setIpoimg(String ipoimg) {
        this.ipoimg = ipoimg;
    }

    /**
     * nseurl and bseurl are kept as plain strings, and nothing here checks that they form valid
     * URLs.
     */
    @SerializedName("nseurl")
    @Expose
    private String nseurl;
    @SerializedName("bseurl")
    @Expose
    private String bseurl;

    public String getNseurl() {
        return nseurl;
    }

    public void setNseurl(String nseurl) {
        this.nseurl = nseurl;
    }

    public String getBseurl() {
        return bseurl;
    }

    public void setBseurl(String bseurl) {
        this.bseurl = bseurl;
    }

    @SerializedName("opendate")
    @Expose
    private String opendate;
    @SerializedName("closedate")
    @Expose
    private String closedate;
    @SerializedName("listingdate")
    @Expose
    private String listingdate;

    /**
     * ipoRHD and ipoDOD keep mixed case in both key and field. Gson matches keys case-sensitively,
     * so differently cased keys from the server would leave these null.
     */
    @SerializedName("ipoRHD")
    @Expose
    private String ipoRHD;
    @SerializedName("ipoDOD")
    @Expose
    private String ipoDOD;

    public String getIpoRHD() {
        return ipoRHD;
    }

    public void setIpoRHD(String ipoRHD) {
        this.ipoRHD = ipoRHD;
    }

    public String getIpoDOD() {
        return ipoDOD;
    }

    public void setIpoDOD(String ipoDOD) {
        this.ipoDOD = ipoDOD;
    }

    /**
     * minapplicationvalue is read as a whole number: 14800 parses, but 14800.5 makes the Integer
     * read fail.
     */
    @SerializedName("minapplicationvalue")
    @Expose
    private Integer minapplicationvalue;

    public Integer getMinapplicationvalue() {
        return minapplicationvalue;
    }

    public void setMinapplicationvalue(Integer minapplicationvalue) {
        this.minapplicationvalue = minapplicationvalue;
    }

    /**
     * persharepremium is an Integer while expectedpremium is a String, so the two cannot be
     * compared without parsing expectedpremium first.
     */
    @SerializedName("persharepremium")
    @Expose
    private Integer persharepremium;

    public Integer getPersharepremium() {
        return persharepremium;
    }

    public void setPersharepremium(Integer persharepremium) {
        this.persharepremium = persharepremium;
    }

    @SerializedName("reviewer")
    @Expose
    private String reviewer;

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public String getClosedate() {
        return closedate;
    }

    public void setClosedate(String closedate) {
        this.closedate = closedate;
    }

    public String getListingdate() {
        return listingdate;
    }

    public void setListingdate(String listingdate) {
        this.listingdate = listingdate;
    }

    public String getExpectedpremium() {
        return expectedpremium;
    }

    public void setExpectedpremium(String expectedpremium) {
        this.expectedpremium = expectedpremium;
    }


    /**
     * minapplicatioprovider keeps the server key's spelling. These provider strings relate to the
     * Integer values above only by name, and nothing links them in code.
     */
    @SerializedName("minapplicatioprovider")
    @Expose
    private String minapplicatioprovider;
    @SerializedName("persharepremiumprovider")
    @Expose
    private String persharepremiumprovider;

    public String getMinapplicatioprovider() {
        return minapplicatioprovider;
    }

    public void setMinapplicatioprovider(String minapplicatioprovider) {
        this.minapplicatioprovider = minapplicatioprovider;
    }

    public String getPersharepremiumprovider() {
        return persharepremiumprovider;
    }

    public void setPersharepremiumprovider(String persharepremiumprovider) {
        this.persharepremiumprovider = persharepremiumprovider;
    }

    @SerializedName("ipotypename")
    @Expose
    private String ipotypename;
    /**
     * flag is an untyped string, and its getter returns it exactly as received.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

    public String getIpotypename() {
        return ipotypename;
    }

    public void setIpotypename(String ipotypename) {
        this.ipotypename = ipotypename;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * allotmentdate is read from its own key, independent of ellotmentdate, and either one may be
     * null while the other is set.
     */
    @SerializedName("allotmentdate")
    @Expose
    private String allotmentdate;

    public String getAllotmentdate() {
        return allotmentdate;
    }

    public void setAllotmentdate(String allotmentdate) {
        this.allotmentdate = allotmentdate;
    }

    /**
     * ratingvalue is a primitive double, so an absent Ratingvalue key leaves 0.0, which looks the
     * same as a real zero rating. The capital R in the key must match in case.
     */
    @SerializedName("Ratingvalue")
    @Expose
    private double ratingvalue;
    public double getRatingvalue() {
        return ratingvalue;
    }
    public void setRatingvalue(double ratingvalue) {
        this.ratingvalue = ratingvalue;
    }

    /**
     * ratingcount is boxed, so unlike ratingvalue it is null rather than zero when Ratingcount is
     * missing.
     */
    @SerializedName("Ratingcount")
    @Expose
    private Integer ratingcount;
    public Integer getRatingcount() {
        return ratingcount;
    }

    public void setRatingcount(Integer ratingcount) {
        this.ratingcount = ratingcount;
    }


}
