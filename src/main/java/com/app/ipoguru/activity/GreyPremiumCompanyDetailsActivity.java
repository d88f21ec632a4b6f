/*
 * Shows grey premium details for one company whose ID arrives as the "cId" intent extra. The data
 * comes from ApiClient.getGrayPremium, which supplies the company name, the logo and rows that
 * AdapterGreyPremiumDetails lists. onCreate calls declaration first, which finds the views, opens
 * the shared "Count" preferences for the interstitial counter and reads the ID. getGreyPremiumData
 * then loads the data, and swipedata wires pull-to-refresh to load again. Three header views
 * report no internet, a server failure and no data; the no-internet header's retry button reruns
 * the load.
 */
package com.app.ipoguru.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.adapters.AdapterGreyPremiumDetails;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.GreyPremiumResModelList;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreyPremiumCompanyDetailsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout progressbar,llGreyDetails;

    AdapterGreyPremiumDetails mAdapterGreyPremiumDetails;
    SwipeRefreshLayout swipeContainer;
    TextView tv_records, tvCompanyName;
    /**
     * Company ID from the "cId" extra; it stays null when the extra is absent and is passed to the
     * API as is.
     */
    String strCompanyID;

    View headerInternet, headerNoData, headerServer;

    /**
     * Decides whether getGreyPremiumData shows the progress bar (only at 0) and which branch of
     * the refresh listener runs.
     */
    int Flag=0;
    GreyPremiumResModelList mGreyResModel;
    /**
     * Starts empty and is replaced by the list from each successful reply.
     */
    ArrayList<GreyPremiumResModelList.GreyPremiumtRes> GreyPremiumList = new ArrayList<GreyPremiumResModelList.GreyPremiumtRes>();

    private Button btnAgain;
    ImageView ivCompanyLogo;
    IPOGURU mApp;
    AdView adView;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
    SharedPreferences sharedpreferences;
    /**
     * In-memory copy of the stored visit count, current only right after Get.
     */
    int AddFlag=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companaydetails);
        declaration();
        setHeader();
        getGreyPremiumData();
        swipedata();

    }
    @Override
    public void onPause() {
        // The banner is paused before the Activity pauses, and in onResume it is resumed only
        // after the Activity has resumed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Builds a new interstitial on each call, marks the devices in Constants as test devices, and
     * shows the ad only from onAdLoaded, so nothing appears if loading fails.
     */
    private void ViewFullAds()
    {

        interstitialAd = new InterstitialAd(GreyPremiumCompanyDetailsActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceId).addTestDevice(Constants.TestDeviceId2).addTestDevice(Constants.TestDeviceId3).build();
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

    // Shows a full screen ad on every second visit
    private void setInterstialAd()
    {

        // With a stored 1 this visit makes 2, requests the ad and resets the stored value to 0;
        // with a stored 0 it just saves 1.
        Get();
        Log.e("AddFlag ", ""+AddFlag);
        AddFlag=AddFlag+1;
        Log.e("AddFlag ++", ""+AddFlag);
        Save();
        if(AddFlag >= 2)
        {
            ViewFullAds();
            clear();
        }
    }
    /**
     * Key "count" with a default of 0; sharedpreferences must already be opened by declaration.
     */
    public void Get()
    {

        AddFlag = sharedpreferences.getInt("count",0);
    }
    public void Save()
    {

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }
    /**
     * Resets only the stored count; AddFlag keeps its value until the next Get.
     */
    private void clear()
    {

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();
    }
    private void declaration() {
        // Same file name as GrayMarketActivity.mypreference, so both screens share one counter; it
        // is opened before setInterstialAd reads it below.
        sharedpreferences = getSharedPreferences("Count",
                Context.MODE_PRIVATE);

        mApp = (IPOGURU) getApplicationContext();
        mApp.getInstance().crashlytics(GreyPremiumCompanyDetailsActivity.this);
        mApp.getInstance().analytics(GreyPremiumCompanyDetailsActivity.this,"GreyPremiumCompanyDetailsActivity");
        adView = findViewById(R.id.ad_view);
        // The banner is filled only when Constants.bannerAd is set; otherwise its slot is
        // collapsed.
        if (Constants.bannerAd){
            mApp.setMobAd(adView,GreyPremiumCompanyDetailsActivity.this);
        }else{
            adView.setVisibility(View.GONE);
        }
        if(Constants.fullScreenAd){
            setInterstialAd();
        }
        Intent in=getIntent();
        if(in!=null)
        {
            // getStringExtra returns null when the extra is missing.
            strCompanyID=in.getStringExtra("cId");
        }
        recyclerView = findViewById(R.id.rvGreyCompnayDetails);
        tv_records = findViewById(R.id.tv_records);
        swipeContainer = findViewById(R.id.swipeContainer);

        // The list stays hidden until a reply arrives.
        recyclerView.setVisibility(View.GONE);

        progressbar = findViewById(R.id.progressbar);
        llGreyDetails = findViewById(R.id.llGreyDetails);
        ivCompanyLogo = findViewById(R.id.ivCompanyLogo);
        tvCompanyName = findViewById(R.id.tvCompanyName);

        recyclerView.setVisibility(View.GONE);

        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);

        // The retry button hides the no-internet header and loads again; getGreyPremiumData shows
        // the header again if the device is still offline.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerInternet.setVisibility(View.GONE);
                getGreyPremiumData();

            }
        });

    }
    private void swipedata() {

        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // While offline, the pull-to-refresh spinner stops at once and the no-internet
                // header appears.
                if (!connectionManager.checkInternetConnection(GreyPremiumCompanyDetailsActivity.this)) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    if (Flag == 0) {
                        getGreyPremiumData();

                        // The spinner is stopped right after the request starts, not when the
                        // reply arrives.
                        swipeContainer.setRefreshing(false);
                    }
                    //2nd Condition
                    if (Flag == 1) {
                        Flag = 1;
                        // The list is emptied and the adapter notified before the new reply
                        // arrives; setData then installs a fresh adapter for the new rows.
                        GreyPremiumList.clear();
                        getGreyPremiumData();
                        swipeContainer.setRefreshing(false);
                        mAdapterGreyPremiumDetails.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);

        tvCName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        // The header's back control behaves like the system back button.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvCName.setText("Grey Premium Details");

    }
    /**
     * Offline, it shows the no-internet header and hides the progress bar. Online, it clears every
     * header, shows the progress bar when Flag is 0, and fires the request. The reply callbacks
     * then choose the header, details or list to show.
     */
    private void getGreyPremiumData()
    {
        if (!connectionManager.checkInternetConnection(GreyPremiumCompanyDetailsActivity.this)) {
            headerInternet.setVisibility(View.VISIBLE);
            hideProgressDialog();
        } else {
            // A header from an earlier load goes; the reply shows the one that applies now.
            headerInternet.setVisibility(View.GONE);
            headerServer.setVisibility(View.GONE);
            headerNoData.setVisibility(View.GONE);

            if (Flag == 0) {
                getProgressDialog();
            }

            // The request runs asynchronously, and these callbacks update the views directly when
            // it completes.
            ApiClient.getGrayPremium(strCompanyID, new Callback<GreyPremiumResModelList>() {
                @Override
                public void onResponse(Call<GreyPremiumResModelList> call, Response<GreyPremiumResModelList> response) {

                    // Hidden on every reply, successful or not, which also makes the RecyclerView
                    // visible again.
                    hideProgressDialog();
                    if (response.isSuccessful())
                    {
                        mGreyResModel = response.body();
                        Log.e("GreyPremium--", "" + response.body());
                        String status = response.body().getStatus();
                        // Status "0" shows the no-data header; "1" shows the details; any other
                        // status leaves only the progress bar hidden.
                        if (status.equals("0"))
                        {
                            headerNoData.setVisibility(View.VISIBLE);
                        }
                        else if (status.equalsIgnoreCase("1"))
                        {
                            llGreyDetails.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_records.setVisibility(View.GONE);

                            String imgBaseUrl = mGreyResModel.getBase_url();
                            String strCompanyName = mGreyResModel.getCompany_name();
                            String strCompanyLogo = mGreyResModel.getCompany_logo();
                            String strLogoUrl = imgBaseUrl + strCompanyLogo;
                            tvCompanyName.setText(strCompanyName);
                            if (strCompanyLogo != null && strCompanyLogo.length() > 0) {
                                Picasso.get().load(strLogoUrl).into(ivCompanyLogo);
                            } else {
                                ivCompanyLogo.setImageResource(R.mipmap.applogofinal);
                            }

                            // An empty list hides the RecyclerView and shows the no-data header
                            // instead of calling setData.
                            GreyPremiumList = response.body().getData();
                            if (GreyPremiumList.size() == 0 && GreyPremiumList.size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                headerNoData.setVisibility(View.VISIBLE);
                            } else {

                                swipeContainer.setRefreshing(false);
                                setData(GreyPremiumList);
                            }
                        }
                    }
                    else
                    {
                        // A reply with an unsuccessful HTTP code shows the no-data header, not the
                        // server header.
                        headerNoData.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<GreyPremiumResModelList> call, Throwable t) {

                    // A request that fails without a reply shows the server header.
                    headerServer.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * Does nothing for a null or empty list; otherwise it builds a new adapter and layout manager
     * on each call, replacing any earlier adapter.
     */
    private void setData(ArrayList<GreyPremiumResModelList.GreyPremiumtRes> list)
    {
        if(list == null || list.size() == 0) {
            return;
        }

        mAdapterGreyPremiumDetails = new AdapterGreyPremiumDetails(GreyPremiumCompanyDetailsActivity.this, list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(GreyPremiumCompanyDetailsActivity.this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapterGreyPremiumDetails);
        mAdapterGreyPremiumDetails.notifyDataSetChanged();
    }

    private void hideProgressDialog() {

        // Pairs with getProgressDialog: exactly one of the list and the progress bar is visible at
        // a time.
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog() {
        recyclerView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
}
