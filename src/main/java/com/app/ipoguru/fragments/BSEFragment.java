/*
 * Shows an external page in a WebView, with a progress panel while it loads, an offline header
 * with a retry button, an optional banner ad and an interstitial ad requested on every second
 * opening. onCreateView inflates the layout and hands it to declaration, which wires the views and
 * ads and then either shows the offline header or calls loadWebview. loadWebview swaps the WebView
 * for the progress panel, and MyWebViewClient swaps them back in onPageFinished; the same client
 * also routes tapped links. The interstitial counter lives in the "Count" preferences under the
 * key "count", the same file and key KarvyFragment uses, so openings of both screens add to one
 * count.
 */
package com.app.ipoguru.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BSEFragment extends Fragment {

    /**
     * Also passed to analytics as the screen name.
     */
    public String TAG = BSEFragment.class.getSimpleName();
    SharedPreferences sharedpreferences;
    WebView webView;
    LinearLayout progressbar;
    View headerServer, headerInternet, headerNoData;
    private Button btnAgain;


    String BSEURL = "https://www.bseindia.com/investors/appli_check.aspx";

    AdView adView;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;


    ProgressDialog progressDialog;
    /**
     * In-memory copy of the persisted opening counter; setInterstialAd reloads it from preferences
     * before each increment, so the count carries across fragment instances.
     */
    int AddFlag = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bse, container, false);

        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(), TAG);


        declaration(view);
        return view;
    }


    private void declaration(View view) {

        // Must be set before setInterstialAd runs further down, since Get, Save and clear all go
        // through it.
        sharedpreferences = getActivity().getSharedPreferences("Count", Context.MODE_PRIVATE);

        webView = view.findViewById(R.id.webView);
        progressbar = view.findViewById(R.id.progressbar);
        Log.e("BSEURL---", "" + BSEURL);


        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);

        // The retry button sits inside the offline header, so it is looked up in that view.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the WebView and reloads the start page; loadWebview at once swaps it
                // for the progress panel until onPageFinished.
                headerInternet.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadWebview();


            }
        });


        adView = view.findViewById(R.id.ad_view);
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, getActivity());
        } else {
            // GONE rather than INVISIBLE, so the hidden banner takes no space.
            adView.setVisibility(View.GONE);
        }

        if (Constants.fullScreenAd) {
            // Each view creation with full-screen ads on counts as one opening.
            setInterstialAd();
        }


        if (!connectionManager.checkInternetConnection(getActivity())) {
            // Offline at creation: nothing is loaded until the retry button is pressed.
            headerInternet.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            loadWebview();
        }


    }

    private void ViewFullAds() {

        // A new interstitial is built on each call, and its request registers the three test
        // device IDs from Constants.
        interstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2)
                .addTestDevice(Constants.TestDeviceId3)
                .build();
        interstitialAd.loadAd(adRequest);
        // Show the ad as soon as it has loaded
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
     * Read, increment, persist, then show and reset once the count reaches 2. Example: stored 0
     * becomes 1 and is saved, with no ad; the next opening reads 1, makes 2, saves it, requests an
     * ad and clears the store to 0. AddFlag itself stays 2 afterwards, but the next call reloads
     * it with Get.
     */
    private void setInterstialAd() {
        Get();
        Log.e("AddFlag ", "" + AddFlag);
        AddFlag++;
        Log.e("AddFlag ++", "" + AddFlag);
        Save();
        if (AddFlag >= 2) {
            ViewFullAds();
            clear();
        }
    }


    public void Get() {
        // Defaults to 0 when nothing is stored yet.
        AddFlag = sharedpreferences.getInt("count", 0);

    }

    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stored under the same key that Get reads and clear resets.
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }

    private void clear() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Resetting to 0 restarts the two-opening cycle after an ad is requested.
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();

    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume; the null
        // check covers a fragment whose view was never created.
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

    private void loadWebview() {
        getProgressDialog();

        // A fresh client and JavaScript are set before loadUrl, so they apply to the first page.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (BSEURL != null) {
            webView.loadUrl(BSEURL);
        }
    }

    private void hideProgressDialog() {
        webView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }


    private void getProgressDialog() {
        webView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Every branch of shouldOverrideUrlLoading returns true, so the WebView never follows a link
     * on its own: http and https links are loaded by hand after a connectivity check, and a URL
     * that matches no branch is dropped.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "+" goes to the dialer, unless it is an http one.
            if (url.contains("+") && !url.startsWith("http")) { // Phone number
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);

            } else if (url.startsWith("http:") || url.startsWith("https:")) {

                if (!connectionManager.checkInternetConnection(getActivity())) {
                    // Offline on a tapped link: the header's retry later reloads the start page,
                    // not the tapped link.
                    webView.setVisibility(View.GONE);
                    headerInternet.setVisibility(View.VISIBLE);

                } else {
                    // Only onPageFinished hides the progress again, once the page has loaded.
                    getProgressDialog();
                    view.loadUrl(url);
                }

            } else if (url.contains("@")) { // Email address

                // Any other URL holding "@" is sent whole, scheme included, as plain text with
                // ACTION_SEND.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(email);

            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            // The only place that reveals the WebView again after loadWebview or a tapped link.
            hideProgressDialog();
        }


    }


}
