/*
 * Loads an external status page in a WebView with a white background, a progress panel while
 * loading, an offline header with retry, an optional banner ad and an interstitial ad requested on
 * every second opening. declaration wires the views, then either shows the offline header or calls
 * loadWebview, and only afterwards sets up the ads. loadWebview hides the WebView behind the
 * progress panel until MyWebViewClient's onPageFinished brings it back, and the same client routes
 * tapped links. The opening counter is kept in the "Count" preferences under "count", shared with
 * BSEFragment, so both screens advance the same count.
 */
package com.app.ipoguru.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class KarvyFragment extends Fragment {

    WebView webView;
    SharedPreferences sharedpreferences;
    LinearLayout progressbar;
    View headerServer, headerInternet, headerNoData;
    /**
     * Start page for the first load and for every retry.
     */
    String karvyurl = "https://corpreg.karvy.com/ipostatus/";

    AdView adView;
    private Button btnAgain;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    /**
     * Copy of the stored opening counter, reloaded before each increment.
     */
    int AddFlag = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_karvy, container, false);

        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(), "KarvyFragment");

        declaration(view);
        return view;
    }

    private void declaration(View view) {
        // Fetched first, because setInterstialAd at the end of declaration reads and writes
        // through it.
        sharedpreferences = getActivity().getSharedPreferences("Count", Context.MODE_PRIVATE);
        webView = view.findViewById(R.id.webView);
        progressbar = view.findViewById(R.id.progressbar);
        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);

        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry brings back the WebView only for loadWebview to hide it behind the
                // progress panel until the page finishes.
                headerInternet.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadWebview();
            }
        });


        // Offline at creation: only the header shows, and nothing loads until retry.
        if (!connectionManager.checkInternetConnection(getActivity())) {
            webView.setVisibility(View.GONE);
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            loadWebview();
        }


        Log.e("KARVY---", "" + karvyurl);

        adView = view.findViewById(R.id.ad_view);
        if (Constants.bannerAd) {
            // The banner is shown only when Constants.bannerAd is on; otherwise it is removed from
            // the layout.
            IPOGURU.setMobAd(adView, getActivity());
        } else {
            adView.setVisibility(View.GONE);
        }

        if (Constants.fullScreenAd) {
            // Each view creation with full-screen ads on counts as one opening toward the shared
            // counter.
            setInterstialAd();
        }


    }


    @Override
    public void onPause() {
        // The banner follows the fragment's lifecycle: paused before super.onPause, resumed after
        // super.onResume and destroyed in onDestroy.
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


    private void ViewFullAds() {

        // Built from getContext here rather than getActivity; each call makes a new ad and
        // registers the Constants test device IDs.
        interstitialAd = new InterstitialAd(getContext());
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
     * Example: with 1 stored, Get loads 1, the increment makes 2 and Save stores 2. The threshold
     * is met, so an ad is requested and clear stores 0, and the next opening loads 0 and shows no
     * ad.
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
        // A missing key yields 0, so the first opening counts from 0 to 1.
        AddFlag = sharedpreferences.getInt("count", 0);

    }

    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }

    private void clear() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stores 0, so the next ad needs two more openings.
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();

    }


    private void loadWebview() {
        getProgressDialog();
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The white background is set again on every load, retries included.
        webView.setBackgroundColor(Color.WHITE);
        if (karvyurl != null) {
            webView.loadUrl(karvyurl);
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
     * Returns true from every branch, so links never load on their own: http and https links are
     * reloaded by hand after a connectivity check, and URLs matching no branch are ignored.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "+" goes to the dialer, unless it is an http one.
            if (url.contains("+") && !url.startsWith("http")) { // Phone number
                // A URL holding "+" that does not start with http opens the dialer with that URL.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);

            } else if (url.startsWith("http:") || url.startsWith("https:")) {

                if (!connectionManager.checkInternetConnection(getActivity())) {
                    // Offline on a tapped link: a later retry reloads the start page, not that
                    // link.
                    webView.setVisibility(View.GONE);
                    headerInternet.setVisibility(View.VISIBLE);

                } else {
                    // The progress panel covers the WebView until onPageFinished.
                    getProgressDialog();
                    view.loadUrl(url);
                }

            } else if (url.contains("@")) { // Email address

                // Any other URL with "@" is shared as plain text, scheme and all.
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
            // Brings the WebView back after each load started by loadWebview or by a tapped link.
            hideProgressDialog();
        }
    }


}
