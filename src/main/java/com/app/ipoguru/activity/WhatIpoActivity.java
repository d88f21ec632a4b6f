/*
 * Shows an IPO explainer page bundled in the app's assets inside a WebView, under a header bar
 * with a back control and above an optional banner ad. onCreate sets up crash reporting and
 * analytics, then runs setHeader, declaration and loadWebview in that order; loadWebview relies on
 * the webView and progressbar fields that declaration assigns. While a page loads, the progress
 * layout replaces the WebView, and onPageFinished swaps them back. MyWebViewClient intercepts
 * every link tapped in the page, so the WebView never leaves the asset page on its own.
 */
package com.app.ipoguru.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WhatIpoActivity extends AppCompatActivity {
     /**
      * The pause, resume and destroy lifecycle methods pass their calls on to this view only when
      * it is non-null.
      */
     AdView adView;
     AdRequest adRequest;
     LinearLayout progressbar;
     WebView webView;
     View headerServer, headerInternet, headerNoData;
     private Button btnAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_whatsipo);

        IPOGURU globalClass = ((IPOGURU) getApplicationContext());

        IPOGURU.getInstance().crashlytics(getApplicationContext());
        IPOGURU.getInstance().analytics(this,"WhatIpoActivity");
        // setHeader only touches header views, but loadWebview needs the fields that declaration
        // assigns, so declaration must run before it.
        setHeader();
        declaration();
        loadWebview();
    }

    @Override
    public void onPause() {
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

    private void declaration() {
        progressbar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.WebView);

        adView = findViewById(R.id.ad_view);
        // Constants.bannerAd decides whether the banner is loaded through IPOGURU.setMobAd or
        // removed from the layout with GONE.
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, this);
        } else {
            adView.setVisibility(View.GONE);
        }


        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button is looked up inside the no-internet header, not from the activity root.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);

    }

    private void setHeader() {

        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvTitle = header.findViewById(R.id.tvCName);

        // The title and back control are made visible here, and the back control routes to
        // onBackPressed.
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTitle.setText("Whats Is Ipo ");
    }

    /**
     * hideProgressDialog and getProgressDialog are mirror images, so at any time exactly one of
     * the WebView and the progress layout is visible.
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
        // Progress is shown before the load starts. onPageFinished hides it again when the page is
        // done.
        getProgressDialog();
        // The client is set before loadUrl, so the first load and every link in the page pass
        // through MyWebViewClient.
        webView.setWebViewClient(new WhatIpoActivity.MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/what_is_an_ipo.html");   // Local Assets in File


    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Branch order matters. A URL containing "+" goes to the dialer first, unless it is
            // an http(s) link. Web links are not opened: when online, the asset page is reloaded
            // instead. "@" is only checked after both of those.
            if (url.contains("+") && !url.startsWith("http")) {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // When the device is offline, an http(s) tap does nothing and the current page
                // stays as it is.
                if (connectionManager.checkInternetConnection(getApplicationContext())) {
                    getProgressDialog();
                    view.loadUrl("file:///android_asset/what_is_an_ipo.html");
                }
            } else if (url.contains("@")) {
                // The link is shared as plain text through ACTION_SEND, with the whole URL as the
                // message body.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(emailIntent);
            }

            // Returning true for every URL stops the WebView from navigating by itself. The only
            // page change comes from the asset reload above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            // This also runs after the reload triggered by an http(s) tap, which hides the
            // progress layout again.
            hideProgressDialog();
        }
    }
}
