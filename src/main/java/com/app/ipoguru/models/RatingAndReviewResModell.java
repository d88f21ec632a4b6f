package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review of an IPO: who wrote it, when ("yyyy-MM-dd") and what.
 */
public class RatingAndReviewResModell {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("review_date")
    @Expose
    private String reviewDate;
    @SerializedName("review")
    @Expose
    private String review;

    public String getUsername() {
        return username;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReview() {
        return review;
    }
}
