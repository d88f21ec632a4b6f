/*
 * Stand-in for the legacy Google Mobile Ads interstitial (play-services-ads, not served here). An
 * ad service is not rebuilt: a load request is logged and never filled, so isLoaded stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("InterstitialAd", "interstitial requested for " + adUnitId + ": " + adRequest);
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
