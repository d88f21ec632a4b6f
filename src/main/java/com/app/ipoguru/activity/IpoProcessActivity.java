/*
 * Shows the bundled page ipo_process.html in a WebView, with a banner ad and a counted full-screen
 * ad. loadWebview hides the WebView behind the progress bar, and MyWebViewClient swaps them back
 * when a page finishes loading and decides how each tapped link is handled. The full-screen ad
 * counter shares the "Count" preferences file and "count" key with InformationActivity, so
 * openings of either screen move the same count.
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class IpoProcessActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;

    WebView webView;
    LinearLayout progressbar;
    AdView adView;
    View headerServer, headerInternet, headerNoData;
    /**
     * In-memory copy of the stored counter, refreshed by Get before each increment.
     */
    int AddFlag = 0;

    private Button btnAgain;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ipoprocess);
        IPOGURU app = ((IPOGURU) this.getApplicationContext());
        app.getInstance().crashlytics(getApplicationContext());
        app.getInstance().analytics(this, "IpoProcessActivity");
        setHeader();
        declaration();
        loadWebview();
    }

    /**
     * Pauses the banner's activity while the screen is not in the foreground; onResume resumes it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called after {@link #onStop()} when the current activity is being
     * re-displayed to the user (the user has navigated back to it).  It will
     * be followed by {@link #onStart}.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Unlike InformationActivity, this sets the test device through the global MobileAds request
     * configuration, which then applies to every later ad request in the process, and initializes
     * MobileAds before a plain request. The ad shows only once the listener reports it loaded.
     */
    private void ViewFullAds() {
        interstitialAd = new InterstitialAd(IpoProcessActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(Constants.TestDeviceId3);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(IpoProcessActivity.this);
        AdRequest adRequest1 = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest1);

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

    }

    /**
     * Same counting as in InformationActivity on the shared key: a stored 1 becomes 2, the ad
     * loads and the stored value resets to 0, so opening InformationActivity and then this screen
     * can show the ad here.
     */
    private void setInterstialAd() {
        Get();//get counter from sharedpreference
        Log.e("AddFlag ", "" + AddFlag);
        AddFlag++;//increment counter
        Log.e("AddFlag ++", "" + AddFlag);
        Save();//save counter in sharedpreference

        if (AddFlag >= 2) {
            ViewFullAds();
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

    private void declaration() {
        // The literal matches InformationActivity.mypreference, which is what makes the counter
        // shared.
        sharedpreferences = getSharedPreferences("Count", Context.MODE_PRIVATE);
        progressbar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        adView = findViewById(R.id.ad_view);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);

        // The banner is not set visible here, so it keeps the visibility from the layout.
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, IpoProcessActivity.this);
        } else {
            adView.setVisibility(View.GONE);
        }
        if (Constants.fullScreenAd) {
            setInterstialAd();
        }
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView IVclose = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Fixed title text for this screen.
        tvCName.setText("IpoProcess");
    }


    /**
     * Called when a page finishes loading; swaps the progress bar out for the page.
     */
    private void hideProgressDialog() {
        webView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Hides the WebView while a page loads so a half-drawn page is never shown.
     */
    private void getProgressDialog() {
        webView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    private void loadWebview() {
        getProgressDialog();
        // The client has to be set before loadUrl so that links on the first page already go
        // through shouldOverrideUrlLoading.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/ipo_process.html");
    }

    /**
     * Returning true stops the WebView from following any link itself. The checks run in order:
     * a URL containing "+" goes to the dialer, unless it is an http one. An http or https link
     * reloads the asset page, and only when online. A URL containing "@" is shared as plain text,
     * scheme included. Any other URL does nothing.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Tested first, so a non-http URL with a "+" goes to the dialer even if it also
            // contains "@".
            if (url.contains("+") && !url.startsWith("http")) {
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(mIntent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {

                // The link target is never opened; getProgressDialog hides the page until
                // onPageFinished shows it again.
                if (connectionManager.checkInternetConnection(getApplicationContext())) {
                    String loadUrl = "file:///android_asset/ipo_process.html";
                    getProgressDialog();
                    view.loadUrl(loadUrl);
                }
            } else if (url.contains("@")) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(i);
            }
            return true;
        }

        /**
         * Also runs after the asset reload above, which hides the progress bar that the reload
         * showed.
         */
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            hideProgressDialog();
        }
    }



}
