/*
 * Wraps a response envelope of base_url, status and message strings plus one data object, the
 * nested PastIpoDetails record. No field carries an annotation, so any name-based JSON mapping
 * must match keys to the field names exactly as spelled, case included. A read goes outer then
 * inner: getData() yields the details object, whose getters return its strings unchanged.
 */
package com.app.ipoguru.models;

public class PastIpoDetailsResModel {
    /**
     * status is a String here, unlike the Boolean status in TrackerModelList, so it must be
     * compared as text.
     */
    String base_url,status,message;
    /**
     * data stays null until it is set or filled from input, so callers must check it before
     * reading any details.
     */
    PastIpoDetails data;

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PastIpoDetails getData() {
        return data;
    }

    public void setData(PastIpoDetails data) {
        this.data = data;
    }

    public class PastIpoDetails{

        /**
         * Data, with a capital D, holds the company details text. It is reached only through
         * getCompany_details and setCompany_details, so renaming those accessors leaves the mapped
         * name alone, while renaming the field changes it. All fields are package-private Strings
         * with no defaults, so each is null until assigned.
         */
        String id,company_id,Data,issuedate,offerprice,issuercompany,expectedpremium,company_img,ipoimg,is_deleted,datetime,ipo_id,minimumordersize;

        public String getCompany_details() {
            return Data;
        }

        public void setCompany_details(String companyDetails) {
            this.Data = companyDetails;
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

        public String getIssuercompany() {
            return issuercompany;
        }

        public void setIssuercompany(String issuercompany) {
            this.issuercompany = issuercompany;
        }

        public String getMinimumordersize() {
            return minimumordersize;
        }

        public void setMinimumordersize(String minimumordersize) {
            this.minimumordersize = minimumordersize;
        }

        public String getExpectedpremium() {
            return expectedpremium;
        }

        public void setExpectedpremium(String expectedpremium) {
            this.expectedpremium = expectedpremium;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getIpoimg() {
            return ipoimg;
        }

        public void setIpoimg(String ipoimg) {
            this.ipoimg = ipoimg;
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
    }
}
