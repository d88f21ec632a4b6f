/*
 * Gson fills both fields from the device_info JSON. A key missing from the response leaves its
 * getter returning null.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of device_info. Status "1" means the device is registered.
 */
public class DeviceInfoModel {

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
