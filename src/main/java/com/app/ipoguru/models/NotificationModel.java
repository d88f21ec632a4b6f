/*
 * Gson fills this from the GetNotification JSON. This response reports its result under "success"
 * rather than "status".
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GetNotification.
 */
public class NotificationModel {

    /**
     * Text to compare, not a boolean.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private ArrayList<GetNotificationModel> data;

    public String getSuccess() {
        return success;
    }

    public ArrayList<GetNotificationModel> getData() {
        return data;
    }

    /**
     * created_at is "yyyy-MM-dd HH:mm:ss".
     */
    public static class GetNotificationModel {

        /**
         * Kept as the server's text. Any display format is built from the "yyyy-MM-dd HH:mm:ss"
         * form.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;
        @SerializedName("description")
        @Expose
        private String description;

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }
    }
}
