/*
 * These Robolectric tests cover the More tab of MainActivity and the screens its rows open: the
 * notification badge and list, allotment status pages, feedback, FAQ pages and the developer
 * option. openMore builds MainActivity through a controller and selects action_item4, so tests can
 * pause and resume it to rerun the badge check. page finds a registrar fragment's WebView inside
 * AllotmentStatusActivity. Network state is switched with AppHost.online, and tapLinks drives each
 * page's WebViewClient directly, checking the started intents, the last loaded URL and the
 * progress bar. Backend effects are read from AppHost.backend.kept.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.ipoguru.activity.AllotmentStatusActivity;
import com.app.ipoguru.activity.DeveloperOptionActivity;
import com.app.ipoguru.activity.FaqActivity;
import com.app.ipoguru.activity.FeedbackActivity;
import com.app.ipoguru.activity.GrayMarketActivity;
import com.app.ipoguru.activity.HowToApplyActivity;
import com.app.ipoguru.activity.IpoProcessActivity;
import com.app.ipoguru.activity.MainActivity;
import com.app.ipoguru.activity.NotificationActivity;
import com.app.ipoguru.activity.WhatIpoActivity;
import com.app.ipoguru.fragments.BSEFragment;
import com.app.ipoguru.fragments.KarvyFragment;
import com.app.ipoguru.fragments.LinkIntimeFragment;
import com.app.ipoguru.utils.SharedPrefManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** The More tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * The first address each registrar page loads; the tests compare them with the WebView's last
     * loaded URL.
     */
    private static final String BSE = "https://www.bseindia.com/investors/appli_check.aspx";
    private static final String LINK_INTIME = "https://linkintime.co.in/MIPO/IPO.aspx";
    private static final String KARVY = "https://corpreg.karvy.com/ipostatus/";
    /**
     * A web link containing "+", used to show that a plus sign alone doesn't make a link dialled.
     */
    private static final String PLUS_LINK = "https://www.example.com/search?q=ipo+dates";

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    /**
     * The application's prefs, where tests seed the notification count and push token before
     * launching.
     */
    private static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the controller and not the activity, so callers can pause and resume to rerun the
     * checks done on resume.
     */
    private static ActivityController<MainActivity> openMore() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.tab(main.get(), R.id.action_item4);
        return main;
    }

    @Test
    public void moreShowsTheVersionTheBadgeAndActsOnItsRows() {
        // Two saved notifications must make the badge read 2.
        prefs().saveCountNotification();
        prefs().saveCountNotification();
        MainActivity main = openMore().get();

        assertEquals("Version 1.0", AppHost.text(main.getWindow().getDecorView(), R.id.tvVersion));
        TextView badge = main.findViewById(R.id.tvNotification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("the tracker row stays hidden", View.GONE, main.findViewById(R.id.ll_ipotracker).getVisibility());

        View developer = main.findViewById(R.id.ll_developer);
        // The check before each tap shows the developer row is still hidden after four taps; it
        // must show only after the fifth.
        for (int tap = 1; tap <= 5; tap++) {
            assertEquals("before tap " + tap, View.GONE, developer.getVisibility());
            main.findViewById(R.id.tvVersion).performClick();
        }
        assertEquals(View.VISIBLE, developer.getVisibility());

        main.findViewById(R.id.ll_disclaimer).performClick();
        // The disclaimer dialog appears once the click's work has run on the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("All the content here is for educational purposes only."));

        main.findViewById(R.id.ll_about).performClick();
        assertNull("About does nothing", shadowOf(main).getNextStartedActivity());

        // Share wraps its text in a chooser; the text ends with the app's store link.
        main.findViewById(R.id.ll_share).performClick();
        Intent share = (Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.app.ipoguru"));
    }

    @Test
    public void theBadgeShowsOnReturnOnceThereAreNotifications() {
        ActivityController<MainActivity> main = openMore();
        TextView badge = main.get().findViewById(R.id.tvNotification);
        // With no notifications the badge is hidden. It updates only on resume, which is why pause
        // and resume make the new count appear.
        assertEquals(View.GONE, badge.getVisibility());

        prefs().saveCountNotification();
        main.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void notificationsShowTheirAgeAndOpeningThemClearsTheBadge() {
        // One pending notification. Opening the list resets notiCount to 0, so the badge is gone
        // on the next resume.
        prefs().saveCountNotification();
        ActivityController<MainActivity> main = openMore();
        main.get().findViewById(R.id.ll_notificaton).performClick();

        NotificationActivity notifications = AppHost.launch(shadowOf(main.get()).getNextStartedActivity());
        List<View> rows = AppHost.rows((RecyclerView) notifications.findViewById(R.id.rvNotification));
        assertEquals(3, rows.size());
        assertEquals("Acme Solar IPO opens on December 18.", AppHost.text(rows.get(0), R.id.tvNotificationMsg));
        for (View row : rows) {
            String age = AppHost.text(row, R.id.tvNotificationDate);
            // Each date shows as an age in a single unit, for example "3 days ago".
            assertTrue(age, age.matches("\\d+ (days|hours|minutes|seconds) ago"));
        }
        assertEquals(0, prefs().getIntPref("notiCount"));

        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.tvNotification).getVisibility());
    }

    /**
     * Returns the WebView of the first page of the given fragment class in the support manager,
     * and fails the test if no such page exists.
     */
    private static WebView page(AllotmentStatusActivity activity, Class<? extends Fragment> fragment) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(page)) {
                return page.getView().findViewById(R.id.webView);
            }
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    @Test
    public void allotmentTabsAndPagerMoveTogetherAndEachPageLoadsItsRegistrar() {
        AllotmentStatusActivity activity = AppHost.launch(AllotmentStatusActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // There are three registrar tabs in the order BSE, Link Intime, Karvy, matching the list
        // used further down; the first page loads at launch.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Link Intime", tabs.getTabAt(1).getText().toString());
        assertEquals(BSE, shadowOf(page(activity, BSEFragment.class)).getLastLoadedUrl());

        // Selecting a tab moves the pager, and moving the pager selects the tab; settle lets the
        // newly shown page load its URL.
        tabs.getTabAt(2).select();
        AppHost.settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(KARVY, shadowOf(page(activity, KarvyFragment.class)).getLastLoadedUrl());

        pager.setCurrentItem(1);
        AppHost.settle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(LINK_INTIME, shadowOf(page(activity, LinkIntimeFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void allotmentOfflineShowsTheInternetHeaderWhoseRetryLoads() {
        AppHost.online(false);
        AllotmentStatusActivity activity = AppHost.launch(AllotmentStatusActivity.class);
        WebView bse = page(activity, BSEFragment.class);
        // Each registrar page has its own internet header beside its WebView, reached through the
        // WebView's parent.
        View internet = ((View) bse.getParent()).findViewById(R.id.headerInternet);
        assertEquals(View.VISIBLE, internet.getVisibility());
        // While offline the page loads no URL at all until retry.
        assertNull(shadowOf(bse).getLastLoadedUrl());

        AppHost.online(true);
        internet.findViewById(R.id.btnAgain).performClick();
        assertEquals(View.GONE, internet.getVisibility());
        assertEquals(BSE, shadowOf(bse).getLastLoadedUrl());
    }

    @Test
    public void feedbackNeedsAMessageAndIsSent() {
        FeedbackActivity activity = AppHost.launch(FeedbackActivity.class);
        EditText name = activity.findViewById(R.id.etUSerName);
        EditText message = activity.findViewById(R.id.et_feedback);
        View submit = activity.findViewById(R.id.btn_submit);

        // With an empty message the submit is refused with a toast.
        submit.performClick();
        assertEquals("Please enter any message", ShadowToast.getTextOfLatestToast());

        name.setText("Asha");
        message.setText("Please add SME IPOs.");
        submit.performClick();
        AppHost.settle();

        // On success a thank-you dialog shows, both fields are cleared, and the backend keeps
        // exactly one record with the username and message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Thank you for taking the time"));
        assertEquals("", name.getText().toString());
        assertEquals("", message.getText().toString());
        List<Map<String, String>> kept = AppHost.backend.kept("feedback");
        assertEquals(1, kept.size());
        assertEquals("Asha", kept.get(0).get("username"));
        assertEquals("Please add SME IPOs.", kept.get(0).get("message"));
    }

    @Test
    public void feedbackOfflineShowsTheInternetHeader() {
        FeedbackActivity activity = AppHost.launch(FeedbackActivity.class);
        // Network goes off after launch but before submit, so the send shows the internet header
        // and the backend keeps nothing.
        AppHost.online(false);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("Hello");
        activity.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.headerInternet).getVisibility());
        assertEquals(0, AppHost.backend.kept("feedback").size());
    }

    @Test
    public void eachFaqRowOpensItsBundledPage() throws Exception {
        FaqActivity faq = AppHost.launch(FaqActivity.class);
        // Each entry holds a row id, activity class, WebView id (the first two screens use
        // WebView, the others webView), bundled asset file, and the heading that file must
        // contain.
        Object[][] rows = {
                {R.id.ll_whatipo, WhatIpoActivity.class, R.id.WebView, "what_is_an_ipo.html", "What is an IPO?"},
                {R.id.ll_apply, HowToApplyActivity.class, R.id.WebView, "how_to_apply.html", "How to apply for an IPO"},
                {R.id.ll_ipoprocess, IpoProcessActivity.class, R.id.webView, "ipo_process.html", "The IPO process"},
                {R.id.ll_graymarket, GrayMarketActivity.class, R.id.webView, "what_is_gray_market.html", "What is the grey market?"},
        };
        for (Object[] row : rows) {
            faq.findViewById((Integer) row[0]).performClick();
            Intent intent = shadowOf(faq).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            Activity page = AppHost.launch(intent);

            assertEquals("file:///android_asset/" + row[3], shadowOf((WebView) page.findViewById((Integer) row[2])).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open((String) row[3])) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // asset in one token.
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(html.contains("<h1>" + row[4] + "</h1>"));
            }
        }
    }

    @Test
    public void faqLinksDialPhoneNumbersReloadThePageForWebLinksAndShareMailAddresses() {
        WhatIpoActivity activity = AppHost.launch(WhatIpoActivity.class);
        WebView web = activity.findViewById(R.id.WebView);

        // A tel link is handled (true) by starting a dial intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+911234567890"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        // Loading a blank page first shows that a web link makes the client reload the bundled
        // page and not the link.
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/ipo");
        assertEquals("file:///android_asset/what_is_an_ipo.html", shadowOf(web).getLastLoadedUrl());

        // A mailto link is sent as ACTION_SEND, with the address as plain text.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Taps links on a loaded page: a phone number and a link while offline load nothing, so the
     * page stays and no progress shows; a web link with a "+" is not dialled but leads to loaded.
     */
    private static void tapLinks(Activity activity, WebView page, View progress, String loaded) {
        // The current load is finished first, so the checks below start from a page with nothing
        // in flight.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "tel:+911234567890");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        client.shouldOverrideUrlLoading(page, PLUS_LINK);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // For FAQ screens, loaded is the bundled page's own URL; for registrar pages it is the
        // link itself, as the callers pass.
        assertEquals(loaded, shadowOf(page).getLastLoadedUrl());
        client.onPageFinished(page, loaded);

        AppHost.online(false);
        client.shouldOverrideUrlLoading(page, "https://www.example.com/ipo");
        assertEquals(View.GONE, progress.getVisibility());
        // Network is restored here so the caller's next screen launches online.
        AppHost.online(true);
    }

    @Test
    public void linksThatLoadNoPageLeaveNoProgressAndWebLinksWithAPlusAreNotDialled() {
        Object[][] faq = {
                {WhatIpoActivity.class, R.id.WebView}, {HowToApplyActivity.class, R.id.WebView},
                {IpoProcessActivity.class, R.id.webView}, {GrayMarketActivity.class, R.id.webView},
        };
        for (Object[] screen : faq) {
            Activity activity = AppHost.launch(((Class<?>) screen[0]).asSubclass(Activity.class));
            WebView page = activity.findViewById((Integer) screen[1]);
            // FAQ screens expect their current bundled URL, because a web link reloads that page.
            tapLinks(activity, page, activity.findViewById(R.id.progressbar), shadowOf(page).getLastLoadedUrl());
            assertEquals(View.VISIBLE, page.getVisibility());
        }
        AllotmentStatusActivity allotment = AppHost.launch(AllotmentStatusActivity.class);
        List<Class<? extends Fragment>> registrars = Arrays.asList(BSEFragment.class, LinkIntimeFragment.class, KarvyFragment.class);
        for (int tab = 0; tab < registrars.size(); tab++) {
            ((TabLayout) allotment.findViewById(R.id.tablayout)).getTabAt(tab).select();
            AppHost.settle();
            WebView page = page(allotment, registrars.get(tab));
            // Registrar pages load the tapped link itself, and after the offline tap each page
            // shows its own internet header.
            tapLinks(allotment, page, ((View) page.getParent()).findViewById(R.id.progressbar), PLUS_LINK);
            assertEquals(View.VISIBLE, ((View) page.getParent()).findViewById(R.id.headerInternet).getVisibility());
        }
    }

    @Test
    public void developerOptionSendsTheStoredTokenAgainMarkedAsDeveloper() {
        // The stored token is sent again on tap, and the model name gets a " (Developer)" suffix.
        prefs().saveStringPref("push_token", "token-42");
        DeveloperOptionActivity activity = AppHost.launch(DeveloperOptionActivity.class);
        activity.findViewById(R.id.tvUpdateToken).performClick();
        AppHost.settle();

        assertEquals("Token updated successfully", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> devices = AppHost.backend.kept("devices");
        // Only this one send is kept, so launching DeveloperOptionActivity by itself registers
        // nothing else.
        assertEquals(1, devices.size());
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL + " (Developer)", devices.get(0).get("model_name"));
        assertEquals("token-42", devices.get(0).get("push_token"));
    }
}
