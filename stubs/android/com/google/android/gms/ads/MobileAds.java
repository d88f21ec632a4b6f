/*
 * Stand-in for the Google Mobile Ads entry point (play-services-ads, not served here): there is no
 * ad service to start or configure.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    public static void initialize(Context context) {
    }
}
