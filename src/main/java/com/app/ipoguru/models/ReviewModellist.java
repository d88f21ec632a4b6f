/*
 * Decodes a review response with Gson into a ReviewList array of RatingAndReviewResModell entries
 * plus the overall Ratingcount and RatingValue.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewModellist {
    @SerializedName("ReviewList")
    @Expose
    private List<RatingAndReviewResModell> ratingList;

    /**
     * Ratingcount is a String while RatingValue is a Double, so the count needs parsing before any
     * math. The list is exposed through getData and setData rather than under its field name.
     */
    @SerializedName("Ratingcount")
    @Expose
    String Ratingcount;

    @SerializedName("RatingValue")
    @Expose
    Double RatingValue;




    public String getRatingcount() {
        return Ratingcount;
    }


    public void setRatingcount(String ratingcount) {
        Ratingcount = ratingcount;
    }

    public Double getRatingValue() {
        return RatingValue;
    }

    public void setRatingValue(Double ratingValue) {
        RatingValue = ratingValue;
    }


    public List<RatingAndReviewResModell> getData() {
        return ratingList;
    }

    public void setData(List<RatingAndReviewResModell> data) {
        this.ratingList = data;
    }
}
