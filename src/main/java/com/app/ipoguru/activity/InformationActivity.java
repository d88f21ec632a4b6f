/*
 * Shows the details of one past IPO. onCreate wires the back button, then declaration binds views,
 * reads the intent extras and sets up the banner ad and the counted full-screen ad, then
 * getPastDetails requests the details for the "ID" extra and fills the text views from the reply.
 * That order matters, because the request needs the id and every view that declaration sets. The
 * full-screen ad counter sits under key "count" in the "Count" preferences file, which
 * IpoProcessActivity also uses, so openings of both screens add to one count.
 */
package com.app.ipoguru.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.PastIpoDetailsResModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationActivity extends AppCompatActivity {
    /**
     * Name of the preferences file that holds the ad counter; IpoProcessActivity opens the same
     * name as a literal.
     */
    public static final String mypreference = "Count";
    private static final String TAG = "InformationActivity";
    TextView tvApp, tvCompanyDetail, tvPrice, tvIssueDate, tvCmName;
    PastIpoDetailsResModel mPastIpoDetails;
    /**
     * Start as intent extras; a status "1" reply overwrites minapp, issuedate, offerprice and
     * cname with the server values.
     */
    String minapp, image, offerprice, cname, id, issuedate;
    ImageView ivLogo;
    AdView adView;
    View headerInternet, headerNoData, headerServer;
    ScrollView llScrollView;
    private LinearLayout progressbar;
    SharedPreferences sharedpreferences;
    /**
     * In-memory copy of the stored counter, refreshed by Get before each increment.
     */
    int AddFlag = 0;
    private Button btnAgain;
    private InterstitialAd interstitialAd;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        IPOGURU app = ((IPOGURU) this.getApplicationContext());
        app.getInstance().crashlytics(getApplicationContext());
        app.getInstance().analytics(this, "InformationActivity");

        setHeader();
        declaration();
        getPastDetails();
    }

    /**
     * Reads, increments and stores the shared counter, and shows an ad only once it reaches 2. For
     * example, a stored 0 becomes 1 and no ad shows; on the next opening 1 becomes 2, an ad loads
     * and the stored value goes back to 0, so an ad shows on every second opening.
     */
    private void setInterstialAd() {


        Get();//get counter from sharedpreference
        Log.e("AddFlag ", "" + AddFlag);
        AddFlag++;//increment counter
        Log.e("AddFlag ++", "" + AddFlag);
        Save();//save counter in sharedpreference

        if (AddFlag >= 2) {
            ViewFullAds();
            // Only the stored value is reset; the AddFlag field stays at 2 until the next Get.
            clear();
        }
    }


    public void Get() {

        // Gives 0 when the key has never been written.
        AddFlag = sharedpreferences.getInt("count", 0);
    }

    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }

    private void clear() {
        SharedPreferences.Editor pref = sharedpreferences.edit();
        pref.putInt("count", 0); // Storing integer
        pref.commit();
        pref.apply();
    }

    /**
     * Loading is asynchronous: the listener shows the ad only when onAdLoaded fires, and if no ad
     * loads nothing is shown.
     */
    private void ViewFullAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2)
                .addTestDevice(Constants.TestDeviceId3)
                .build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

    }

    private void declaration() {
        // Must be opened before setInterstialAd runs at the end of this method, or Get and Save
        // would have no preferences to use.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        adView = findViewById(R.id.ad_view);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        llScrollView = findViewById(R.id.llScrollView);
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        // Retry finishes and restarts the activity with the same intent, so the request runs
        // again; zero transitions make it look like a reload. The restart also runs declaration
        // again, which adds to the ad counter.
        btnAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headerInternet.setVisibility(View.GONE);

                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });

        tvApp = findViewById(R.id.tvApp);
        tvCompanyDetail = findViewById(R.id.tvCompanyDetail);
        tvIssueDate = findViewById(R.id.tvIssueDate);
        tvPrice = findViewById(R.id.tvPrice);
        tvCmName = findViewById(R.id.tvCmName);
        ivLogo = findViewById(R.id.iv_logo);
        progressbar = findViewById(R.id.progressbar);
        // Stays hidden unless a reply brings non-empty company details.
        tvCompanyDetail.setVisibility(View.GONE);

        Intent mIntent = getIntent();
        // Missing extras stay null; a null id is still passed to the API.
        if (mIntent != null) {
            id = mIntent.getStringExtra("ID");
            cname = mIntent.getStringExtra("CNAME");
            issuedate = mIntent.getStringExtra("ISSUEDATE");
            offerprice = mIntent.getStringExtra("OFFERPRICE");
            minapp = mIntent.getStringExtra("MINAPP");
            image = mIntent.getStringExtra("image");
        }

        Log.e("image--", "image--" + image);

        // Without a URL the logo keeps whatever the layout shows.
        if (image != null && image.length() > 0) {
            Picasso.get().load(image).into(ivLogo);
        }

        if (Constants.bannerAd) {
            adView.setVisibility(View.VISIBLE);
            IPOGURU.setMobAd(adView, InformationActivity.this);
        } else {
            adView.setVisibility(View.GONE);
        }

        if (Constants.fullScreenAd) {
            setInterstialAd();
        }
    }


    private void setHeader() {
        View header = findViewById(R.id.header);
        LinearLayout ivBack;

        ivBack = header.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    public void getPastDetails() {
        // When offline, only the no-internet header appears and no request is made.
        if (!connectionManager.checkInternetConnection(getApplicationContext())) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
            tvCompanyDetail.setVisibility(View.GONE);
            ApiClient.PastIpoDetails(id, new Callback<PastIpoDetailsResModel>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onResponse(Call<PastIpoDetailsResModel> call, Response<PastIpoDetailsResModel> response) {
                    // This early return leaves the progress bar visible.
                    if (response == null) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    // A non-successful response shows the server header.
                    if (response.isSuccessful()) {
                        mPastIpoDetails = response.body();
                        // Assumes a successful reply always has a body.
                        String status = response.body().getStatus();

                        // A null or "0" status shows headerNoData. Any status other than "0" or
                        // "1" changes nothing.
                        if (status == null) {
                            headerNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (status.equalsIgnoreCase("0")) {
                            headerNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (status != null && status.equalsIgnoreCase("1")) {
                            // Assumes a status "1" reply carries a data object.
                            PastIpoDetailsResModel.PastIpoDetails mPastIpoDetails1 = mPastIpoDetails.getData();
                            llScrollView.setVisibility(View.VISIBLE);
                            String companyDeails = mPastIpoDetails1.getCompany_details();
                            minapp = mPastIpoDetails1.getMinimumordersize();
                            issuedate = mPastIpoDetails1.getIssuedate();
                            offerprice = mPastIpoDetails1.getOfferprice();
                            cname = mPastIpoDetails1.getIssuercompany();
                            String strCompanyImage = mPastIpoDetails1.getIpoimg();
                            String imageBaseUrl = response.body().getBase_url();

                            Log.e(TAG, "imageBaseUrl---" + imageBaseUrl);
                            Log.e(TAG, "strCompanyImage---" + strCompanyImage);

                            if (companyDeails != null && companyDeails.length() > 0) {
                                tvCompanyDetail.setVisibility(View.VISIBLE);
                                // Joining with a string turns the parsed HTML into plain text
                                // after a leading space.
                                tvCompanyDetail.setText(" " + Html.fromHtml(companyDeails));
                            }

                            // Each field replaces the layout text only when non-empty; the ": "
                            // prefix follows the label in the layout.
                            if (minapp != null && minapp.length() > 0) {
                                tvApp.setText(": " + minapp);
                            }
                            if (issuedate != null && issuedate.length() > 0) {
                                tvIssueDate.setText(": " + issuedate);
                            }
                            if (offerprice != null && offerprice.length() > 0) {
                                tvPrice.setText(": " + offerprice);
                            }
                            if (cname != null && cname.length() > 0) {
                                tvCmName.setText(cname);
                            }
                        }
                    } else {
                        headerServer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<PastIpoDetailsResModel> call, Throwable t) {
                    // Reached on network errors or when the reply cannot be converted.
                    Log.e("Ipo Details", "Error Message- " + t.getMessage());
                    headerServer.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    utils.hideProgressDialog();
                }
            });
        }
    }

}
