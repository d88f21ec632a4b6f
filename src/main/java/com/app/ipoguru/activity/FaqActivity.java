/*
 * Shows a menu of four FAQ topics, each row opening its own explanation screen, with an optional
 * banner ad below. onCreate registers crash and analytics reporting, builds the header, then calls
 * declaration to wire the rows and load the ad. The lifecycle overrides pass pause, resume and
 * destroy on to the ad view so its state follows the screen's.
 */
package com.app.ipoguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FaqActivity extends AppCompatActivity {

    LinearLayout ll_whatipo, ll_apply, ll_ipoprocess, ll_graymarket;
    AdRequest adRequest;
    AdView adView;
    private IPOGURU mApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_faq);
        mApp = (IPOGURU) getApplicationContext();
        mApp.getInstance().crashlytics(getApplicationContext());
        mApp.getInstance().analytics(this, "FaqActivity");
        setHeader();
        declaration();
    }

    private void declaration() {


        ll_whatipo = findViewById(R.id.ll_whatipo);
        ll_apply = findViewById(R.id.ll_apply);
        ll_ipoprocess = findViewById(R.id.ll_ipoprocess);
        ll_graymarket = findViewById(R.id.ll_graymarket);

        // Applies the shared click animation from utils to each row before its listener is set.
        utils.OnClickAnim(ll_whatipo);
        utils.OnClickAnim(ll_graymarket);
        utils.OnClickAnim(ll_apply);
        utils.OnClickAnim(ll_ipoprocess);

        ll_whatipo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row starts a new activity on top of this one, and the FAQ menu stays on the
                // back stack, so back returns here.
                startActivity(new Intent(getApplicationContext(), WhatIpoActivity.class));

            }
        });

        ll_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HowToApplyActivity.class));

            }
        });

        ll_ipoprocess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), IpoProcessActivity.class));

            }
        });

        ll_graymarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GrayMarketActivity.class));

            }
        });



        adView = findViewById(R.id.ad_view);
        // The ad loads only when Constants.bannerAd is set; otherwise the view is hidden. The
        // field is assigned either way, so the lifecycle calls below still reach it.
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, this);
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout ll = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        utils.OnClickAnim(ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvCName.setText("FAQ");

    }


    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view when the activity is torn down, before the superclass cleanup.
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
