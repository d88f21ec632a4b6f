/*
 * Hosts the main tabbed screen: a bottom navigation bar swaps fragments into the content area and
 * sets the matching header title, with "Grey Premium" shown first. On creation it also sets up
 * crash reporting and analytics, works out the push token, registers the device with the server
 * when needed, and asks the server for version and ad settings. loadUiElements must run before
 * declaration, because declaration attaches the navigation listener and the version callback shows
 * or hides adView. The banner ad view follows the activity lifecycle through onPause, onResume and
 * onDestroy.
 */
package com.app.ipoguru.activity;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.fragments.GreypremiumFragment;
import com.app.ipoguru.fragments.MoreFragment;
import com.app.ipoguru.fragments.NewsFragment;
import com.app.ipoguru.fragments.OfsOrBuyBackFragment;
import com.app.ipoguru.fragments.PastIPOFragment;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.DeviceInfoModel;
import com.app.ipoguru.models.VersionCheckResModelList;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ligl.android.widget.iosdialog.IOSDialog;
import com.tbuonomo.morphbottomnavigation.MorphBottomNavigationView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    MorphBottomNavigationView bottomNavigationView;
    /**
     * Holds the fragment for the most recent bottom navigation choice; each selection replaces it
     * with a new instance.
     */
    Fragment fragment;
    /**
     * Installed version code, read from PackageInfo in declaration and compared with the server's
     * "currentversion" in the version-check callback.
     */
    private int currentVersionCode;
    IPOGURU mApp;
    private TextView tvBrodcastMessage;
    private LinearLayout ll_noti;
    private AdRequest adRequest;
    private AdView adView;

    VersionCheckResModelList mVersionResMOdel;
    /**
     * Copy of the "deviceAdd" preference, which the device-info callback sets to true only when
     * the server answers with status "1".
     */
    boolean isAlreadyAddDevice = false;
    /**
     * Token stored under "push_token" before this launch, compared with the current Firebase token
     * to detect a change.
     */
    private String oldPushToken;
    private String notifyToken, strAPPID, strCurrentVersion, strUpdateMessage, strForceUpdateStatus;
    private String strBrodcastMessage, strBrodcastMessageStatus, strValidTillMessage, strActionForBrodcast;
    Long strUpdateVersionName;
    private String versionName;
    ArrayList<VersionCheckResModelList.VersionResModel> mVersionModelList = new ArrayList<VersionCheckResModelList.VersionResModel>();
    ArrayList<VersionCheckResModelList.VersionResModel> mSaveModelList = new ArrayList<VersionCheckResModelList.VersionResModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadUiElements();
        declaration();
    }

    private void loadUiElements() {
        bottomNavigationView = findViewById(R.id.navigation);
        tvBrodcastMessage = findViewById(R.id.tvBrodcastMessage);
        adView = findViewById(R.id.ad_view);
        ll_noti = findViewById(R.id.ll_noti);

    }


    /**
     * Sends the device model, OS release and push token to the server and records the result in
     * the "deviceAdd" preference. Without a connection it shows a toast and sends nothing, so the
     * flag keeps its old value.
     */
    public void callAddDeviceInfoApi() {
        if (!connectionManager.checkInternetConnection(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String strOs = "" + Build.VERSION.RELEASE;
        // Prefixes the manufacturer so the server gets a string such as "Samsung SM-G960F" rather
        // than the bare model "SM-G960F".
        if (manufacturer != null) {
            model = manufacturer + " " + model;
        }

        Log.e("", "model name " + model + "strOs" + strOs);
        // A missing token is sent as an empty string rather than null.
        if (notifyToken == null) {
            notifyToken = "";
        }


        ApiClient.sendDeviceInfo(Constants.AppId, model, "android", strOs, notifyToken, new Callback<DeviceInfoModel>() {
            @Override
            public void onResponse(@NonNull Call<DeviceInfoModel> call, @NonNull Response<DeviceInfoModel> response) {
                if (response.isSuccessful()) {

                    // Status "1" marks the device as registered. Any other status stores false, so
                    // the next launch takes the unregistered branch in declaration and registers
                    // again.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        SharedPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", true);
                        Log.e(TAG, "message--" + response.body().getMessage());
                    } else {
                        SharedPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", false);
                        Log.e(TAG, "Get Response false--" + response.body().getMessage());
                    }
                } else {
                    // An unsuccessful HTTP response leaves "deviceAdd" unchanged.
                    Log.e("null", " Get Success false");
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeviceInfoModel> call, @NonNull Throwable throwable) {
                Log.e("error", "info" + throwable.getMessage());
            }
        });
    }

    @Override
    public void onPause() {
        // Passes the pause on to the banner so it stops refreshing while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Asks before leaving. OK finishes the activity and then ends the whole process with
        // System.exit. Cancel has no listener attached.
        new IOSDialog.Builder(MainActivity.this).setMessage("Are you sure want to exit ?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(0);
            }
        }).setNegativeButton("Cancel", null).show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Shows the logo and the given title in the included header view. Each tab change calls it, so
     * the title always follows the selected fragment.
     */
    private void setHeader(String Name) {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        TextView tvtName = header.findViewById(R.id.tvCName);
        tvtName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvtName.setText(Name);
    }

    private void declaration() {
        // The application object must be the IPOGURU class, or this cast fails at startup.
        mApp = (IPOGURU) getApplicationContext();
        mApp.getInstance().crashlytics(getApplicationContext());
        mApp.getInstance().analytics(MainActivity.this, "MainActivity");
        // Loads the default tab and its title before the user makes any selection.
        IPOGURU.loadFragment(new GreypremiumFragment(), MainActivity.this);
        setHeader("Grey Premium");
        mSaveModelList = mApp.getmForceUpdateAndBrodcastMessage();

        oldPushToken = SharedPrefManager.getInstance(this).getStringPref("push_token");
        isAlreadyAddDevice = SharedPrefManager.getInstance(this).getBooleanPreference("deviceAdd");
        // versionCode feeds the update check. A server version above it prompts the user to
        // update.
        PackageInfo pInfo = IPOGURU.getPackageInfo(MainActivity.this);
        currentVersionCode = pInfo.versionCode;
        versionName = pInfo.versionName;
        Log.i(TAG, "AndroidDeviceId--" + IPOGURU.getAndroidDeviceId(MainActivity.this));
        // The current Firebase token takes precedence. The stored token is used only when Firebase
        // has none yet.
        notifyToken = FirebaseInstanceId.getInstance().getToken();
        if (notifyToken == null) {
            notifyToken = SharedPrefManager.getInstance(this).getStringPref("push_token");
        }
        // Only log whether a push token is present, never the token itself
        Log.e(TAG, "pushToken--" + (notifyToken != null));
        // An already registered device calls the API again only when notifyToken differs from the
        // stored token, or none was stored. Otherwise the stored token is written back unchanged.
        if (isAlreadyAddDevice) {
            if (notifyToken != null && !notifyToken.equalsIgnoreCase(oldPushToken)) {
                SharedPrefManager.getInstance(this).saveStringPref("push_token", notifyToken);
                callAddDeviceInfoApi();
            } else {
                SharedPrefManager.getInstance(this).saveStringPref("push_token", oldPushToken);
            }
        } else {
            SharedPrefManager.getInstance(this).saveStringPref("push_token", notifyToken);
            callAddDeviceInfoApi();
        }

        // Runs the version check only when online. getUpateAppApi repeats this check itself, so
        // other callers stay guarded as well.
        if (connectionManager.checkInternetConnection(MainActivity.this)) {
            getUpateAppApi();
        }


        // Each known item loads a fresh fragment and sets its title, then returns true so the item
        // shows as selected. Unknown ids return false and change nothing.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_item1:
                        fragment = new GreypremiumFragment();
                        IPOGURU.loadFragment(fragment, MainActivity.this);
                        setHeader("Grey Premium");
                        return true;
                    case R.id.action_item2:
                        fragment = new PastIPOFragment();
                        IPOGURU.loadFragment(fragment, MainActivity.this);
                        setHeader("Current/Upcoming IPO's");
                        return true;
                    case R.id.action_item3:
                        fragment = new NewsFragment();
                        IPOGURU.loadFragment(fragment, MainActivity.this);
                        setHeader("News");
                        return true;
                    case R.id.action_item4:
                        fragment = new MoreFragment();
                        IPOGURU.loadFragment(fragment, MainActivity.this);
                        setHeader("More");
                        return true;
                    case R.id.action_item5:
                        fragment = new OfsOrBuyBackFragment();
                        IPOGURU.loadFragment(fragment, MainActivity.this);
                        setHeader("OFS/Buy Back");
                        return true;
                    default:
                        return false;
                }
            }
        });


    }

    /**
     * Fetches version and ad settings from the server. It saves the returned list to preferences
     * and to the application object, reads the update fields and ad flags back from preferences,
     * then may prompt an update and shows or hides the banner.
     */
    private void getUpateAppApi() {

        if (!connectionManager.checkInternetConnection(MainActivity.this)) {
            return;
        }
        ApiClient.checkVersion(Constants.AppId, new Callback<VersionCheckResModelList>() {
            @Override
            public void onResponse(@NonNull Call<VersionCheckResModelList> call, @NonNull Response<VersionCheckResModelList> response) {
                utils.hideProgressDialog();
                if (response.isSuccessful()) {
                    mVersionResMOdel = response.body();
                    String strSucess = mVersionResMOdel.getSuccess();
                    // Compares with the literal first, so a null flag is treated as failure rather
                    // than throwing.
                    if (strSucess != null && strSucess.equalsIgnoreCase("1")) {
                        mVersionModelList = mVersionResMOdel.getData();
                        if (mVersionModelList != null) {
                            if (mVersionModelList.size() > 0) {
                                Log.e("Version---", "Version---" + mVersionModelList.get(0).getCurrent_version());
                                // The values below are read from preferences immediately after
                                // this save, in this order.
                                SharedPrefManager.getInstance(MainActivity.this).saveForceUpdateModelPref(mVersionModelList);
                                mApp.setmForceUpdateAndBrodcastMessage(mVersionModelList);
                                String currentVersion = SharedPrefManager.getInstance(MainActivity.this).getStringPref("currentversion");
                                strAPPID = SharedPrefManager.getInstance(MainActivity.this).getStringPref("AppId");
                                strUpdateMessage = SharedPrefManager.getInstance(MainActivity.this).getStringPref("updatetext");
                                strForceUpdateStatus = SharedPrefManager.getInstance(MainActivity.this).getStringPref("action");
                                String stBannerAd = SharedPrefManager.getInstance(MainActivity.this).getStringPref("banner_ad");
                                String stFullScreenAd = SharedPrefManager.getInstance(MainActivity.this).getStringPref("full_screen_ad");
                                // Only "1" enables an ad, in any letter case. For example, "1"
                                // sets the flag to true, while "0", null or any other text sets it
                                // to false. These static flags are also read by other screens,
                                // such as NotificationActivity.
                                if (stBannerAd != null && stBannerAd.equalsIgnoreCase("1")) {
                                    Constants.bannerAd = true;
                                } else {
                                    Constants.bannerAd = false;
                                }
                                if (stFullScreenAd != null && stFullScreenAd.equalsIgnoreCase("1")) {
                                    Constants.fullScreenAd = true;
                                } else {
                                    Constants.fullScreenAd = false;
                                }


                                // An empty or missing version skips the check. For example, a
                                // server value of "12" against an installed code of 10 gives 12 >
                                // 10, so the update dialog appears. A value of "0" never prompts
                                // an update.
                                if (currentVersion != null && currentVersion.length() > 0) {
                                    int serverUpdateVersion = Integer.parseInt(currentVersion);
                                    if (serverUpdateVersion != 0 && serverUpdateVersion > currentVersionCode) {
                                        IPOGURU.updateApp(MainActivity.this, strUpdateMessage, strForceUpdateStatus);
                                    }
                                }


                                // The banner is loaded only when the server enabled it. Otherwise
                                // the view is removed from the layout entirely.
                                if (Constants.bannerAd) {
                                    Log.e(TAG, "banner-- " + Constants.bannerAd);
                                    adView.setVisibility(View.VISIBLE);
                                    IPOGURU.setMobAd(adView, MainActivity.this);
                                } else {
                                    adView.setVisibility(View.GONE);
                                }
                            }


                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VersionCheckResModelList> call, @NonNull Throwable throwable) {
                // A failed call only logs the error, so the ad flags and the banner keep their
                // previous state.
                Log.e(TAG, "UpdateAppFailure---" + throwable.getMessage());
            }
        });
    }

}
