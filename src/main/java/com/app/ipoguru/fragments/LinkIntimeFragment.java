/*
 * Shows a fixed IPO web page inside a WebView, with optional banner and interstitial ads.
 * onCreateView calls declaration. declaration wires the views, sets up ads according to the
 * Constants flags, then either loads the page or shows the offline header when there is no
 * connection. Each load hides the WebView behind a progress bar until MyWebViewClient reports the
 * page finished. The interstitial is gated by a visit counter kept in the "Count" preferences file
 * under the key "count", which setInterstialAd reads, increments, saves and resets.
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

public class LinkIntimeFragment extends Fragment
{
    WebView webView;
    /**
     * The only page loaded at start and on retry; loadWebview skips loading when this is null.
     */
    String linktimeUrl = "https://linkintime.co.in/MIPO/IPO.aspx";
    LinearLayout progressbar;
    ProgressDialog progressDialog;
    View headerNoData, headerInternet, headerServer;
    private Button btnAgain;
    SharedPreferences sharedpreferences;
    AdView adView;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * In-memory copy of the persisted visit counter; it only holds the current value between Get
     * and Save inside setInterstialAd.
     */
    int AddFlag = 0;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_lnkintime, container, false);
        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(),"LinkIntimeFragment");

        declaration(view);
        return view;
    }

    private void declaration(View view)
    {

        // Preferences must be opened before the ad setup below, because setInterstialAd reads and
        // writes the counter through this field.
        sharedpreferences = getActivity().getSharedPreferences("Count", Context.MODE_PRIVATE);

        webView = view.findViewById(R.id.webView);
        progressbar= view.findViewById(R.id.progressbar);
        Log.e("linktimeUrl---", ""+linktimeUrl);


        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);

        adView = view.findViewById(R.id.ad_view);

        // The banner is set up only when the global flag allows it; otherwise its view is removed
        // from the layout.
        if(Constants.bannerAd)
        {
            IPOGURU.setMobAd(adView,getActivity());
        }
        else
        {
            adView.setVisibility(View.GONE);
        }


        // A visit is counted once per view creation, so each time this screen's view is rebuilt
        // counts toward the interstitial.
        if(Constants.fullScreenAd)
        {
            setInterstialAd();
        }

        // The retry button lives inside the offline header; tapping it hides that header and
        // reloads the start page without checking the connection first.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                headerInternet.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadWebview();
            }
        });


        // The first load happens only when online; otherwise the page stays hidden behind the
        // offline header until the user retries.
        if (!connectionManager.checkInternetConnection(getActivity()))
        {
            webView.setVisibility(View.GONE);
            headerInternet.setVisibility(View.VISIBLE);
        }
        else
        {
            loadWebview();
        }


        if(Constants.bannerAd)
        {
            IPOGURU.setMobAd(adView,getActivity());
        }
        else
        {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause()
    {
        // The ad view follows the fragment lifecycle: paused before super.onPause, resumed after
        // super.onResume, destroyed in onDestroy; the null checks cover a fragment whose view was
        // never created.
        if(adView!=null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        if(adView!=null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adView!=null)
            adView.resume();

    }



    private void ViewFullAds()
    {
        // Builds a fresh interstitial on each call and shows it as soon as it finishes loading, so
        // the ad appears over this screen without user action.
        interstitialAd = new InterstitialAd(getContext());

        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        // Devices listed as test devices receive test ads instead of live ones.
        adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2)
                .addTestDevice(Constants.TestDeviceId3)
                .build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The listener re-checks isLoaded before show, so show is never called on an ad
                // that has not loaded.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }


        });

    }

    // Shows the full screen ad on every second visit
    private void setInterstialAd()
    {
        // Example: a stored count of 1 is read and becomes 2, which is saved and reaches the
        // threshold, so the ad is requested and the stored count is reset to 0; the next visit
        // reads 0 and stores 1 without an ad.
        Get();

        Log.e("AddFlag ", "" + AddFlag);

        AddFlag++;
        Log.e("AddFlag ++", "" + AddFlag);
        Save();
        if (AddFlag >= 2)
        {
            ViewFullAds();
            clear();
        }

    }


    public void Get()
    {

        // A missing key reads as 0, so the very first visit stores 1.
        AddFlag = sharedpreferences.getInt("count", 0);
    }

    public void Save()
    {
        // Writes the current AddFlag, so it must come after Get and the increment or it would
        // store a stale value.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();


    }

    private void clear()
    {
        // Resets only the stored value; AddFlag in memory keeps its last number until the next
        // Get.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();


    }




    private void loadWebview()
    {
        // The page is hidden and the progress bar shown before loading; onPageFinished reverses
        // this.
        getProgressDialog();
        // The custom client is set before loadUrl so taps on links inside the page go through its
        // routing; JavaScript is enabled so the page can run its scripts.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (linktimeUrl != null)
        {
            webView.loadUrl(linktimeUrl);
        }
    }

    /**
     * Routes link taps. A "+" outside a web link, as in a phone number, sends the URL to the
     * dialer. Web links load in this view only when online. Other links containing "@" are shared
     * as plain text. Returning true means the WebView never loads a tapped link by itself.
     */
    public class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Intent intent;
            if (url.contains("+") && !url.startsWith("http"))
            {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }
            else
            {
                if (url.startsWith("http:") || url.startsWith("https:"))
                {
                    // An offline tap swaps the page for the offline header; its retry button
                    // reloads the start URL, not the tapped link.
                    if (!connectionManager.checkInternetConnection(getActivity()))
                    {
                        webView.setVisibility(View.GONE);
                        headerInternet.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // The client loads the tapped link itself behind the progress bar, because
                        // returning true below stops the WebView from loading it.
                        getProgressDialog();
                        view.loadUrl(url);
                    }
                }
                else if (url.contains("@"))
                {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            System.out.println("on finish");
            hideProgressDialog();
        }


    }

    /**
     * Both helpers only swap visibility between the WebView and the progress bar layout; the
     * progressDialog field is not used by either.
     */
    private void hideProgressDialog()
    {
        webView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog()
    {
        webView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
}
