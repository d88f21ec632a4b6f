/*
 * Checks that the settings for app "2" switch on ads, by counting log entries under the ad views'
 * tags. Every test boots the app afresh and then picks the app id. Banners are expected once per
 * screen. Interstitials are expected only on every second visit to a counted screen, tracked by a
 * counter in shared preferences.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.app.ipoguru.activity.FaqActivity;
import com.app.ipoguru.activity.GreyPremiumCompanyDetailsActivity;
import com.app.ipoguru.activity.InformationActivity;
import com.app.ipoguru.activity.MainActivity;
import com.app.ipoguru.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Banner and full-screen ads, turned on by the settings check (app "2" in the seed data). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs before each test, so log counts and the visit counter start from a fresh boot.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Must come after boot(), which sets AppId back to "1".
        Constants.AppId = "2";
    }

    /**
     * Counts every entry logged under the tag since the test began.
     */
    private static int logged(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static int count() {
        // Reads the "count" entry of the "Count" preferences. It is 0 when never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Count", Context.MODE_PRIVATE).getInt("count", 0);
    }

    @Test
    public void bannersAreRequestedOnEachScreen() {
        MainActivity main = AppHost.launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
        // One banner request for the first screen.
        assertEquals(1, logged("AdView"));

        FaqActivity faq = AppHost.launch(FaqActivity.class);
        assertEquals(View.VISIBLE, faq.findViewById(R.id.ad_view).getVisibility());
        // The count reaches 2, so the second screen made its own request.
        assertEquals(2, logged("AdView"));
    }

    /**
     * The main screen does not touch the counter. The two detail screens take it from 0 to 1 and
     * then back to 0, requesting an interstitial on the step back.
     */
    @Test
    public void everySecondVisitToACountedScreenRequestsAnInterstitial() {
        AppHost.launch(MainActivity.class);
        // Opening the main screen leaves the counter unwritten.
        assertEquals(0, count());

        AppHost.launch(GreyPremiumCompanyDetailsActivity.class, "cId", "1");
        assertEquals(1, count());
        assertEquals(0, logged("InterstitialAd"));

        AppHost.launch(InformationActivity.class, "ID", "1");
        // The counter returns to 0 on the second counted visit, the one that shows the ad.
        assertEquals(0, count());
        assertEquals(1, logged("InterstitialAd"));
    }
}
