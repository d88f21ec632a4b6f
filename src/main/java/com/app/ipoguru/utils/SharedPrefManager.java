/*
 * Wraps a single SharedPreferences file behind a singleton. getInstance must run first, since it
 * is the only way to get an instance, and every method then reopens the file by name through the
 * stored application context, so all callers share one set of keys. String and boolean writes use
 * apply, which updates memory at once and writes to disk later. The two counter methods and
 * clearCountNotification use commit, which writes before returning. Missing keys read back as
 * null, 0 or false.
 */
package com.app.ipoguru.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.ipoguru.models.VersionCheckResModelList;

import java.util.ArrayList;

import static android.content.Context.MODE_PRIVATE;

public class SharedPrefManager {



    /**
     * Changing this name points every method at a new, empty file; values saved under the old name
     * are no longer read.
     */
    public static final String SHARED_PREF_NAME = "IPOWatch_SharedPref";

    public static final String KEY_APP_ID = "AppId";

    public static final String KEY_PUSH_TOKEN = "push_token";
    public static final String KEY_BRODCAST_MESSAGE_TEXT = "brodcastmessage";

    public static final String KEY_DEVICE_DETAILS ="deviceAdd";

    public static final String KEY_BANNER_AD ="banner_ad";
    public static final String KEY_FULL_SCREEN_AD ="full_screen_ad";

    public static final String KEY_FORCEADDED_VERSION = "addedversion";
    public static final String KEY_FORCE_CURRENT_VERSION ="currentversion";
    public static final String KEY_FORCE_ID ="updateid";
    /**
     * All keys share one file, so a saveStringPref call with "action" or "message" overwrites
     * KEY_FORCEACTION or KEY_FORCE_HASBRODCASTMESSAGE.
     */
    public static final String KEY_FORCEACTION ="action";
    public static final String KEY_FORCE_UPDATE = "version";
    public static final String KEY_FORCE_UPDATE_TEXT = "updatetext";
    public static final String KEY_FORCE_VALID_TILL = "validtill";
    public static final String KEY_FORCE_HASBRODCASTMESSAGE = "message";

    public static final String COUNT_INCREASE = "countInc";
    public static final String KEY_COUNT_NOTI = "notiCount";

    /**
     * Only the application context of the first getInstance call is kept, so no screen is held.
     * Contexts passed later are ignored.
     */
    private static Context ctx;
    private static SharedPrefManager mInstance;

    private SharedPrefManager(Context context) {
        ctx = context.getApplicationContext();
    }
    /**
     * Synchronized so two threads cannot each build an instance at the same time.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }



    public void saveStringPref(String key, String value) {

        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPref.edit();
        e.putString(key, value);
        e.apply();
    }
    /**
     * Reads only element 0: an empty list throws IndexOutOfBoundsException, and any further
     * entries are ignored. The seven keys go in one apply, so they are stored together;
     * is_force_update is saved under KEY_FORCEACTION ("action").
     */
    public void saveForceUpdateModelPref(ArrayList<VersionCheckResModelList.VersionResModel> forceUpdate) {

        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPref.edit();
        e.putString(KEY_APP_ID, forceUpdate.get(0).getApp_id());
        e.putString(KEY_FORCE_CURRENT_VERSION, forceUpdate.get(0).getCurrent_version());
        e.putString(KEY_FORCE_ID, forceUpdate.get(0).getId());
        e.putString(KEY_FORCEACTION, forceUpdate.get(0).getIs_force_update());
        e.putString(KEY_FORCE_UPDATE_TEXT, forceUpdate.get(0).getUpdate_text());
        e.putString(KEY_BANNER_AD, forceUpdate.get(0).getBanner_ad());
        e.putString(KEY_FULL_SCREEN_AD, forceUpdate.get(0).getFull_screen_ad());
        e.apply();

    }

    public String getStringPref(String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        // Returns null when the key is absent; a value stored under that key as another type makes
        // getString throw ClassCastException.
        return sharedPref.getString(key, null);
    }

    public int getIntPref(String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        return sharedPref.getInt(key,0);
    }

    /**
     * Read, increment, write: for example, a stored 2 becomes 3, and an absent key becomes 1.
     * commit finishes the write before returning.
     */
    public void saveCountNotification() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);

        int count=sharedPreferences.getInt(KEY_COUNT_NOTI,0);
        count++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_COUNT_NOTI, count);
        editor.commit();
    }

    /**
     * Always writes 0 to KEY_COUNT_NOTI, so the next saveCountNotification stores 1.
     */
    public void clearCountNotification(String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPref.edit();
        e.putInt(KEY_COUNT_NOTI,0);
        e.commit();
    }

    /**
     * Increments COUNT_INCREASE and returns nothing. For example, 0 becomes 1.
     */
    public void increaseTapCount(String str) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);

        int count=sharedPreferences.getInt(COUNT_INCREASE,0);
        count++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(COUNT_INCREASE, count);
        editor.commit();
    }


    public void setBooleanPreference(String preference_name, boolean preference_value)
    {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPref.edit();
        e.putBoolean(preference_name, preference_value);
        e.apply();

    }
    public boolean getBooleanPreference(String preference_name)
    {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        return sharedPref.getBoolean(preference_name, false);
    }


    /**
     * Clears every key in the file, including the counters, force-update fields and ad flags, not
     * only user data.
     */
    public void logout(){
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPref.edit();
        e.clear();
        e.apply();
    }

}
