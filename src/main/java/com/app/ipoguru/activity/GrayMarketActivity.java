/*
 * Shows a grey market explainer page, bundled with the app as an HTML file, in a WebView, with a
 * banner ad and an interstitial ad that appears on alternate visits. onCreate runs setHeader, then
 * declaration, then loadWebview. declaration must come before loadWebview, because it finds the
 * WebView and progress views and opens the "Count" preferences that the visit counter reads and
 * writes. The progress bar covers the page until MyWebViewClient reports the load finished, and
 * that client sends tapped links to the dialer, to a send intent or back to the same page.
 */
package com.app.ipoguru.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GrayMarketActivity extends AppCompatActivity
{
    private static final String TAG = "GRayMarket";
    WebView webView;
    LinearLayout progressbar;
    View headerInternet, headerNoData, headerServer;

    AdView adView;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    /**
     * Preferences file holding the visit counter; GreyPremiumCompanyDetailsActivity opens the same
     * file name and key, so visits to either screen advance one shared count.
     */
    public static final String mypreference = "Count";
    SharedPreferences sharedpreferences;
    /**
     * In-memory copy of the stored count; it is only current right after Get.
     */
    int AddFlag=0;
    private Button btnAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graymarket);

        IPOGURU application = (IPOGURU) getApplicationContext();
        application.getInstance().crashlytics(getApplicationContext());
        application.getInstance().analytics(this,"GrayMarketActivity");
        setHeader();
        declaration();
        loadWebview();
    }

    // Shows a full screen ad on every second visit
    private void setInterstialAd()
    {
        // Read, increment, save: with a stored 0 this visit saves 1 and shows no ad; on the next
        // visit the stored 1 becomes 2, the ad is requested, and clear writes 0 back for the visit
        // after.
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
     * Reads key "count" and falls back to 0 when nothing has been saved yet; sharedpreferences
     * must already be set by declaration.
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
     * Resets only the stored value to 0; AddFlag itself keeps its current value until the next
     * Get.
     */
    private void clear()
    {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();
    }
    /**
     * Builds a new interstitial on each call and loads it with the device IDs from Constants
     * marked as test devices. The ad is shown only from onAdLoaded, so if loading fails nothing
     * appears.
     */
    private void ViewFullAds()
    {
        interstitialAd = new InterstitialAd(GrayMarketActivity.this);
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

    /**
     * Preferences are opened before setInterstialAd below, because Get reads through them.
     */
    private void declaration() {


        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        progressbar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        adView = findViewById(R.id.ad_view);

        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);

        // The banner is filled only when Constants.bannerAd is set; otherwise its slot is
        // collapsed.
        if (Constants.bannerAd){
            IPOGURU.setMobAd(adView,GrayMarketActivity.this);
        }else{
            adView.setVisibility(View.GONE);
        }
        // The visit counter advances only while full screen ads are enabled.
        if(Constants.fullScreenAd){
            setInterstialAd();
        }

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

        tvCName.setText("Grey Market");

    }

    /**
     * Pairs with getProgressDialog: exactly one of the WebView and the progress bar is visible at
     * a time.
     */
    private void hideProgressDialog() {

        webView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog() {
        webView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    private void loadWebview() {

        // The progress bar goes up and the client is attached before loadUrl, so onPageFinished
        // can take the bar down again.
        getProgressDialog();
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/what_is_gray_market.html");
    }

    /**
     * Returns true for every URL, so the WebView never follows a link itself. For example,
     * "tel:+123" opens the dialer, "mailto:a@b" goes to a send intent, and an https link reloads
     * the bundled page when online.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A "+" outside a web address, as in a phone number, goes to the dialer.
            if (url.contains("+") && !url.startsWith("http")) {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                //check Internet Connection
                if (connectionManager.checkInternetConnection(getApplicationContext())) {
                    // Web links are not followed. With a connection the bundled page is loaded
                    // again; without one nothing loads and the page stays.
                    getProgressDialog();
                    view.loadUrl("file:///android_asset/what_is_gray_market.html");
                }
            } else if (url.contains("@")) {

                // A URL with "@" that matched neither earlier branch, such as a mailto link, is
                // handed as plain text to an app that handles ACTION_SEND.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(sendIntent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            // Runs after every finished load, including the reload started in
            // shouldOverrideUrlLoading, so the progress bar that reload raised is cleared.
            hideProgressDialog();
        }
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

}
