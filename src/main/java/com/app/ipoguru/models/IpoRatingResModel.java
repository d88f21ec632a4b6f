/*
 * Gson fills both fields from the AddIpoRating JSON. A missing key leaves its getter null.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of AddIpoRating. Status "1" means the review was added.
 */
public class IpoRatingResModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
