/*
 * Gson reads the version-check JSON into a list of settings rows. IPOGURU keeps that list in
 * memory through its setter, so screens can read it later without asking the server again. Every
 * getter returns the server's text unchanged. A key missing from the response gives null.
 */
package com.app.ipoguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of versionCheckAPI: the settings of one app.
 */
public class VersionCheckResModelList {

    /**
     * Named "success", not "status", unlike most of the other responses.
     */
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * This is the list that IPOGURU.setmForceUpdateAndBrodcastMessage stores.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<VersionResModel> data;

    public String getSuccess() {
        return success;
    }

    public ArrayList<VersionResModel> getData() {
        return data;
    }

    /**
     * Every value is text: current_version holds a versionCode, the flags hold "1" or "0".
     */
    public static class VersionResModel {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("app_id")
        @Expose
        private String app_id;
        /**
         * Text, so it must be parsed before it can be compared with the installed versionCode.
         */
        @SerializedName("current_version")
        @Expose
        private String current_version;
        /**
         * When passed to IPOGURU.updateApp as forceStatus, only the exact text "1" makes the
         * prompt impossible to dismiss.
         */
        @SerializedName("is_force_update")
        @Expose
        private String is_force_update;
        @SerializedName("update_text")
        @Expose
        private String update_text;
        /**
         * A "1" or "0" flag for banner ads. AppHost resets the matching Constants flags to false
         * before each test.
         */
        @SerializedName("banner_ad")
        @Expose
        private String banner_ad;
        @SerializedName("full_screen_ad")
        @Expose
        private String full_screen_ad;

        public String getId() {
            return id;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getCurrent_version() {
            return current_version;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public String getBanner_ad() {
            return banner_ad;
        }

        public String getFull_screen_ad() {
            return full_screen_ad;
        }
    }
}
