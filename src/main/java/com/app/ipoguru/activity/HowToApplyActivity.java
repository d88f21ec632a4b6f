/*
 * Shows the app's bundled how-to-apply HTML page in a WebView with an optional banner ad. onCreate
 * runs setHeader, then declaration, then loadWebview; declaration must come first because it finds
 * the WebView and progress views that loadWebview uses. The progress bar covers the page until
 * MyWebViewClient reports the load finished, and that client sends tapped links to the dialer or a
 * send intent, or reloads the same page.
 */
package com.app.ipoguru.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class HowToApplyActivity extends AppCompatActivity
{

    WebView webView;
    LinearLayout progressbar;
    View headerInternet, headerNoData, headerServer;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This screen's layout gives its WebView the ID R.id.WebView, unlike the grey market
        // screen.
        setContentView(R.layout.fragment_howtoapply);

        IPOGURU application = (IPOGURU) getApplicationContext();
        application.getInstance().crashlytics(getApplicationContext());
        application.getInstance().analytics(this,"HowToApplyActivity");
        setHeader();
        declaration();
        loadWebview();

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
    private void declaration() {


        webView = findViewById(R.id.WebView);
        progressbar = findViewById(R.id.progressbar);
        adView = findViewById(R.id.ad_view);

        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);

        // The banner is filled only when Constants.bannerAd is set; otherwise its slot is
        // collapsed.
        if (Constants.bannerAd){
            IPOGURU.setMobAd(adView,HowToApplyActivity.this);
        }else{
            adView.setVisibility(View.GONE);
        }
    }
    private void loadWebview()
    {

        // The progress bar goes up and the client is attached before loadUrl, so onPageFinished
        // can take the bar down.
        getProgressDialog();
        final String url = "file:///android_asset/how_to_apply.html";
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    /**
     * Every URL is handled here and true is returned, so the WebView never navigates on its own;
     * for example, "tel:+123" opens the dialer and "mailto:a@b" goes to a send intent.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "+" opens the dialer, unless it is a web address.
            if (url.contains("+") && !url.startsWith("http")) {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                //check Internet Connection
                if (connectionManager.checkInternetConnection(getApplicationContext())) {
                    // Web links are not opened; with a connection the bundled page loads again,
                    // and without one the current page stays.
                    getProgressDialog();
                    view.loadUrl("file:///android_asset/how_to_apply.html");
                }
            } else if (url.contains("@")) {

                // A URL with "@" that matched neither earlier branch is passed as plain text to an
                // app that handles ACTION_SEND.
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
            // Runs after every finished load, including the reload above, so the progress bar
            // raised there is cleared.
            hideProgressDialog();
        }
    }
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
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

        tvCName.setText("How to Apply");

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

}
