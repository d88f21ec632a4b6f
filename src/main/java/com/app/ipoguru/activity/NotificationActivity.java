/*
 * Shows the server's notification list in a RecyclerView under a header with a back button.
 * declarations opens the "Count" preferences, sets up ads from the static Constants flags set by
 * the main screen's version check, and starts the notification request. The request shows a
 * progress dialog and fills the list only on a successful, non-empty reply. An interstitial is
 * shown on alternate visits using a counter saved in preferences. Each time the screen resumes,
 * the stored "notiCount" is cleared.
 */
package com.app.ipoguru.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.adapters.AdapterNotification;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.NotificationModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {
    AdapterNotification adapterNotification;
    RecyclerView rvNotification;
    List<NotificationModel> notificationModelList;

    /**
     * Name of the private preferences file that keeps the interstitial visit counter under the key
     * "count".
     */
    public static final String mypreference = "Count";
    SharedPreferences sharedpreferences;
    /**
     * In-memory copy of the visit counter. Get reloads it before each increment, so the stored
     * value is the source of truth.
     */
    int AddFlag = 0;
    AdView adView;
    String strCount;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        declarations();
        setHeader();
    }


    /**
     * Leaves the list without an adapter when the data is null or empty. Otherwise it builds a new
     * adapter over the given list on each call.
     */
    private void setNotificationData(ArrayList<NotificationModel.GetNotificationModel> getNotificationModelArrayList) {
        if (getNotificationModelArrayList == null || getNotificationModelArrayList.size() == 0) {
            return;
        }
        rvNotification.setHasFixedSize(true);
        rvNotification.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
        adapterNotification = new AdapterNotification(NotificationActivity.this, getNotificationModelArrayList);

        rvNotification.setAdapter(adapterNotification);
    }

    /**
     * Hides the logo and shows the back control and title. The back control goes through
     * onBackPressed, so it behaves like the system back button.
     */
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvtName = header.findViewById(R.id.tvCName);
        ivLogo.setVisibility(View.GONE);
        tvtName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationActivity.this.onBackPressed();
            }
        });
        tvtName.setText("Notification List ");
    }

    private void declarations() {
        // Must be opened before setInterstialAd, whose Get and Save calls read and write this
        // file.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        rvNotification = findViewById(R.id.rvNotification);
        adView = findViewById(R.id.ad_view);
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, NotificationActivity.this);
        } else {
            adView.setVisibility(View.GONE);
        }
        if (Constants.fullScreenAd) {
            setInterstialAd();
        }
        getNotificationMsg(); // call get Notification API


    }

    // Shows a full screen ad on every second visit
    private void setInterstialAd() {
        // Example trace: a stored count of 0 becomes 1 and is saved, with no ad. On the next visit
        // 1 becomes 2, the ad is requested and the count is reset to 0.
        Get();
        Log.e("AddFlag ", "" + AddFlag);
        AddFlag = AddFlag + 1;
        Log.e("AddFlag ++", "" + AddFlag);
        Save();
        if (AddFlag >= 2) {

            ViewFullAds();
            clear();
        }
    }

    public void Get() {
        // Defaults to 0 when the counter has never been stored.
        AddFlag = sharedpreferences.getInt("count", 0);

    }

    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }

    /**
     * Resets the stored counter so the next cycle starts again from zero.
     */
    private void clear() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();
    }

    private void ViewFullAds() {

        // Builds an interstitial request that lists the configured test devices and shows the ad
        // only once it finishes loading, so a failed load shows nothing.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().
                addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2)
                .addTestDevice(Constants.TestDeviceId3)
                .build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the unread notification count each time the screen becomes visible, including
        // when returning from another screen.
        SharedPrefManager.getInstance(NotificationActivity.this).clearCountNotification("notiCount");
    }

    /**
     * Without a connection it shows a toast and returns before any progress dialog opens.
     * Otherwise the dialog stays up until either callback hides it.
     */
    public void getNotificationMsg() {
        if (!connectionManager.checkInternetConnection(NotificationActivity.this)) {
            Toast.makeText(NotificationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        utils.getProgressDialog("Please Wait...", NotificationActivity.this);

        ApiClient.getNotification(Constants.AppId, new Callback<NotificationModel>() {
            @Override
            public void onResponse(@NonNull Call<NotificationModel> call, @NonNull Response<NotificationModel> response) {
                utils.hideProgressDialog();
                if (response.isSuccessful()) {
                    String strSucess = response.body().getSuccess();

                    // Only success "1" with a non-empty data list fills the RecyclerView. Any
                    // other reply leaves the list empty.
                    if (strSucess.equalsIgnoreCase("1")) {
                        ArrayList<NotificationModel.GetNotificationModel> mArrayListGetNotificationModel = response.body().getData();
                        if (mArrayListGetNotificationModel != null) {
                            if (mArrayListGetNotificationModel.size() > 0) {

                                setNotificationData(mArrayListGetNotificationModel);

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationModel> call, @NonNull Throwable throwable) {
                utils.hideProgressDialog();
                Log.e("error", "theme---" + throwable.getMessage());
            }
        });
    }
}
