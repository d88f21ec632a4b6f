/*
 * Gson fills the fields by their keys. Each item of data is a NewsResModel.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GetIpoNews.
 */
public class NewsModelList {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the response has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<NewsResModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NewsResModel> getData() {
        return data;
    }
}
