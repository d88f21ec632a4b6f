/*
 * Stand-in for the Google Mobile Ads banner view (play-services-ads, which no registry here
 * serves). An ad service is not rebuilt: this is a plain, empty view. A load request is logged
 * and never filled.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "banner requested: " + adRequest);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
