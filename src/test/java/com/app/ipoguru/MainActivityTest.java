/*
 * These Robolectric tests cover MainActivity's start-up work and navigation. They check the first
 * tab, device registration with the push token, the settings check that sets the ad flags and may
 * force an update, the exit dialog, and switching among the five tabs. Each test boots AppHost and
 * then launches MainActivity one or more times. Registration results are read from the backend's
 * kept devices and from SharedPrefManager, where deviceAdd and push_token record what was sent.
 * Some tests assign Constants.AppId before launching to select the server's answer, so the launch
 * must come after that assignment.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.app.ipoguru.activity.MainActivity;
import com.app.ipoguru.fragments.GreypremiumFragment;
import com.app.ipoguru.fragments.MoreFragment;
import com.app.ipoguru.fragments.NewsFragment;
import com.app.ipoguru.fragments.OfsOrBuyBackFragment;
import com.app.ipoguru.fragments.PastIPOFragment;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @Test
    public void startsOnTheGreyPremiumTab() {
        MainActivity activity = AppHost.launch(MainActivity.class);

        assertEquals("Grey Premium", AppHost.text(activity.findViewById(R.id.header), R.id.tvCName));
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Five menu items, with action_item1 selected at start.
        assertEquals(5, navigation.getMenu().size());
        assertEquals(R.id.action_item1, navigation.getSelectedItemId());
        // The tab fragments are found through the framework FragmentManager, not a support one, so
        // they are framework fragments.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof GreypremiumFragment);
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).contains("Acme Solar Ltd"));
    }

    @Test
    public void registersTheDeviceOnceWithItsPushToken() {
        // The first launch keeps one device record holding the app id, "android", manufacturer and
        // model, the OS release and the current push token. The prefs then hold deviceAdd and that
        // same token.
        AppHost.launch(MainActivity.class);

        List<Map<String, String>> devices = AppHost.backend.kept("devices");
        assertEquals(1, devices.size());
        Map<String, String> device = devices.get(0);
        assertEquals("1", device.get("app_id"));
        assertEquals("android", device.get("os"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.get("model_name"));
        assertEquals(Build.VERSION.RELEASE, device.get("os_version"));
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, device.get("push_token"));
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBooleanPreference("deviceAdd"));
        assertEquals(token, prefs.getStringPref("push_token"));

        // A second launch with deviceAdd set and the token unchanged must not register again, so
        // the count stays at one.
        AppHost.launch(MainActivity.class);
        assertEquals(1, AppHost.backend.kept("devices").size());
    }

    @Test
    public void aRegisteredDeviceWhosePushTokenChangedIsSentAgainWithTheNewToken() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // These prefs mimic an earlier registration with a different token, so this launch must
        // send the device again and overwrite the stored token.
        prefs.setBooleanPreference("deviceAdd", true);
        prefs.saveStringPref("push_token", "token-from-an-earlier-install");
        AppHost.launch(MainActivity.class);

        List<Map<String, String>> devices = AppHost.backend.kept("devices");
        assertEquals(1, devices.size());
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, devices.get(0).get("push_token"));
        assertEquals(token, prefs.getStringPref("push_token"));
    }

    @Test
    public void aDeviceTheServerRefusesIsSentAgainAtTheNextStart() {
        // With AppId 9 the launch leaves deviceAdd false and, as the later count of one shows,
        // keeps no device. Switching back to 1 makes the next start try again and succeed.
        Constants.AppId = "9";
        AppHost.launch(MainActivity.class);
        assertFalse(SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).getBooleanPreference("deviceAdd"));

        Constants.AppId = "1";
        AppHost.launch(MainActivity.class);
        assertEquals(1, AppHost.backend.kept("devices").size());
        assertTrue(SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).getBooleanPreference("deviceAdd"));
    }

    @Test
    public void theSettingsCheckStoresTheSettingsTurnsAdsOnAndPromptsForANewerVersion() {
        // AppId 2 gets settings with version 11 and action 1. These turn both ad flags on, show
        // ad_view and raise the update prompt, and the IPOGURU application stores them in its
        // settings list.
        Constants.AppId = "2";
        MainActivity activity = AppHost.launch(MainActivity.class);

        SharedPrefManager prefs = SharedPrefManager.getInstance(activity);
        assertEquals("11", prefs.getStringPref("currentversion"));
        assertEquals("1", prefs.getStringPref("action"));
        assertTrue(Constants.bannerAd);
        assertTrue(Constants.fullScreenAd);
        assertEquals("2", ((IPOGURU) activity.getApplication()).getmForceUpdateAndBrodcastMessage().get(0).getApp_id());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Version 11 is required. Please update to continue.", shadowOf(prompt).getMessage().toString());
        // Because the prompt can't be cancelled, the positive button is the only way past it.
        assertFalse("a forced update can't be dismissed", shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button handling runs through the main looper, so it is idled before the started store
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.app.ipoguru", store.getDataString());
    }

    @Test
    public void theSameVersionNeedsNoUpdateAndAdsStayOff() {
        // With the default AppId the stored version is 10, no prompt appears, and both ad flags
        // and ad_view stay off.
        MainActivity activity = AppHost.launch(MainActivity.class);

        assertEquals("10", SharedPrefManager.getInstance(activity).getStringPref("currentversion"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(Constants.bannerAd);
        assertFalse(Constants.fullScreenAd);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void backAsksToExitAndCancelKeepsTheApp() {
        MainActivity activity = AppHost.launch(MainActivity.class);

        // Back does not finish at once: it asks first, and the negative button closes the dialog
        // while the activity keeps running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachTabLoadsItsFragmentAndRetitlesTheHeader() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        // Each entry holds a menu item, the expected header title, the fragment class, and a text
        // that fragment must show from served data. The last entry returns to the first tab to
        // check that switching back loads it again.
        Object[][] tabs = {
                {R.id.action_item2, "Current/Upcoming IPO's", PastIPOFragment.class, "Acme Solar Ltd"},
                {R.id.action_item3, "News", NewsFragment.class, "Acme Solar sets price band at Rs 90 to Rs 95"},
                {R.id.action_item4, "More", MoreFragment.class, "Version 1.0"},
                {R.id.action_item5, "OFS/Buy Back", OfsOrBuyBackFragment.class, "Northern Steel Ltd"},
                {R.id.action_item1, "Grey Premium", GreypremiumFragment.class, "Quiet Mills Ltd"},
        };
        for (Object[] tab : tabs) {
            AppHost.tab(activity, (Integer) tab[0]);

            assertEquals(tab[1], AppHost.text(activity.findViewById(R.id.header), R.id.tvCName));
            assertTrue(((Class<?>) tab[2]).isInstance(activity.getFragmentManager().findFragmentById(R.id.frame_container)));
            // The text is searched only inside frame_container, so the header or other views can't
            // satisfy the check.
            assertTrue(tab[3] + " on " + tab[1], AppHost.texts(activity.findViewById(R.id.frame_container)).contains(tab[3]));
        }
    }
}
