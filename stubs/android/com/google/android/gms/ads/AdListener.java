/*
 * Stand-in for the Google Mobile Ads listener (play-services-ads, not served here). No ad is ever
 * filled here, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
