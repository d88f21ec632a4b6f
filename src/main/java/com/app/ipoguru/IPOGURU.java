/*
 * Keeps one process-wide handle to the running Application and offers static helpers that each act
 * on the Activity or Context they are given. onCreate stores the instance, so getInstance returns
 * null until Android has created the Application. Only the two logging calls and the settings-list
 * accessors need that instance. The settings list starts empty, and the setter replaces it with
 * the caller's own list object.
 */
package com.app.ipoguru;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.app.ipoguru.models.VersionCheckResModelList;
import com.app.ipoguru.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ligl.android.widget.iosdialog.IOSDialog;

import java.util.ArrayList;

/**
 * The Application named in the manifest; screens reach it by casting getApplicationContext(). It
 * reports screens to Crashlytics and Analytics, swaps MainActivity's tabs, loads banner ads, shows
 * the update prompt and holds the settings list of the last version check.
 */
public class IPOGURU extends Application {

    /**
     * Null until onCreate runs, which Android does before any screen starts.
     */
    private static IPOGURU mInstance;
    /**
     * Starts empty, so the getter never returns null unless a caller sets null. The getter hands
     * out this same list, so changes a caller makes to it show here.
     */
    private ArrayList<VersionCheckResModelList.VersionResModel> mForceUpdateAndBrodcastMessage = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after super.onCreate(), so getInstance works from the first screen onward.
        mInstance = this;
    }

    public static synchronized IPOGURU getInstance() {
        return mInstance;
    }

    public void crashlytics(Context context) {
        // Uses only the simple class name of the context. For example, a MainActivity context logs
        // "screen MainActivity".
        FirebaseCrashlytics.getInstance().log("screen " + context.getClass().getSimpleName());
    }

    public void analytics(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // Sends a "screen_view" event whose "screen_name" parameter is the caller's string, which
        // can differ from the class name logged to Crashlytics.
        FirebaseAnalytics.getInstance(activity).logEvent("screen_view", bundle);
    }

    /**
     * Shows the fragment in activity_main's container, in place of the tab shown before.
     */
    public static void loadFragment(Fragment fragment, Activity activity) {
        // replace() drops whatever fragment sits in frame_container before adding this one.
        // commit() runs the swap later on the main thread, not at once. The fragment must be a
        // framework android.app.Fragment, because this uses the activity's framework fragment
        // manager.
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    public static void setMobAd(AdView adView, Context context) {
        // Initialising on every call lets any screen load its banner without an earlier setup
        // step.
        MobileAds.initialize(context);
        // The three device ids from Constants are marked as test devices, so those devices receive
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2).addTestDevice(Constants.TestDeviceId3).build();
        adView.loadAd(adRequest);
    }

    /**
     * Update opens the app's store page. A forced update ("1") cannot be dismissed.
     */
    public static void updateApp(final Activity activity, String message, String forceStatus) {
        // The dialog has only an Update button. Tapping it opens the store page built from this
        // app's own package name.
        new IOSDialog.Builder(activity).setMessage(message).setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }).setCancelable(!"1".equals(forceStatus)).show();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package fields only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static String getAndroidDeviceId(Context context) {
        // Returns the ANDROID_ID value from the secure settings, as text.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<VersionCheckResModelList.VersionResModel> getmForceUpdateAndBrodcastMessage() {
        return mForceUpdateAndBrodcastMessage;
    }

    /**
     * Keeps the passed list itself, without copying it.
     */
    public void setmForceUpdateAndBrodcastMessage(ArrayList<VersionCheckResModelList.VersionResModel> mForceUpdateAndBrodcastMessage) {
        this.mForceUpdateAndBrodcastMessage = mForceUpdateAndBrodcastMessage;
    }
}
