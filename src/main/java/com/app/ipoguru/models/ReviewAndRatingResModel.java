package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GetIpoRating: an IPO's reviews and its rating value as a percentage of five stars.
 */
public class ReviewAndRatingResModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("RatingValue")
    @Expose
    private double ratingValue;
    @SerializedName("data")
    @Expose
    private ArrayList<ReviewandRatingModel> data;

    public String getStatus() {
        return status;
    }

    public double getRatingValue() {
        return ratingValue;
    }

    public ArrayList<ReviewandRatingModel> getData() {
        return data;
    }

    public static class ReviewandRatingModel extends RatingAndReviewResModell {
    }
}
