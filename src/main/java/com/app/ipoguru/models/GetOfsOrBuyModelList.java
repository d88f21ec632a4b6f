/*
 * Gson fills this from JSON by the @SerializedName keys. Missing keys leave their getters null.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getOfsOrBuyBack. Logos are file names under base_url.
 */
public class GetOfsOrBuyModelList {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("base_url")
    @Expose
    private String base_url;
    /**
     * Each entry is a GetOfBuyResModel, read by the same Gson rules.
     */
    @SerializedName("data")
    @Expose
    private List<GetOfBuyResModel> data;

    public String getStatus() {
        return status;
    }

    public String getBase_url() {
        return base_url;
    }

    public List<GetOfBuyResModel> getData() {
        return data;
    }
}
