/*
 * Drives the Grey Premium tab of the main screen and the company-details screen against the
 * backend that AppHost serves. Every test boots afresh. Some then take the backend down with
 * serve(null) or load another seed before launching, to reach each header state. The tests read
 * rows in two ways: through the laid-out children, and through AppHost.rows, which binds each
 * adapter item itself.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.activity.GreyPremiumCompanyDetailsActivity;
import com.app.ipoguru.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The Grey Premium tab and a company's details. */
@RunWith(RobolectricTestRunner.class)
public class GreyPremiumTest {

    /**
     * Restores the seed data, so a test that stopped or emptied the backend does not affect the
     * next one.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @Test
    public void companiesShowNamesAndLogosAndATapOpensTheDetails() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        // The Grey Premium list is shown by the main screen's first tab, with no tap needed.
        RecyclerView list = activity.findViewById(R.id.rvGreyCompnay);

        // Counts the laid-out children, so it only holds while all four companies fit on screen.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView logo = list.getChildAt(i).findViewById(R.id.ivCompany);
            // Logos load on Picasso's own threads, so each is awaited rather than checked once.
            assertTrue("logo of row " + i, AppHost.await(() -> logo.getDrawable() != null));
        }
        // Binds every item through the adapter, independent of what is laid out.
        List<View> rows = AppHost.rows(list);
        assertEquals("Bluewave Foods Ltd", AppHost.text(rows.get(1), R.id.tvCompanyName));

        rows.get(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreyPremiumCompanyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped second row passes its company id "2" as the "cId" extra.
        assertEquals("2", details.getStringExtra("cId"));
    }

    @Test
    public void pullToRefreshLoadsTheListAgain() throws Exception {
        MainActivity activity = AppHost.launch(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvGreyCompnay);
        // Kept to prove that the refresh builds a new adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();

        AppHost.pull((SwipeRefreshLayout) activity.findViewById(R.id.swipeContainer));

        // A refresh replaces the adapter instead of updating the old one.
        assertNotSame(before, list.getAdapter());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsTheInternetHeaderWhoseRetryLoads() {
        // Goes offline before launch, so the first load sees no network.
        AppHost.online(false);
        MainActivity activity = AppHost.launch(MainActivity.class);
        View internet = activity.findViewById(R.id.headerInternet);
        assertEquals(View.VISIBLE, internet.getVisibility());
        // No adapter means no list was ever built while offline.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvGreyCompnay)).getAdapter());

        AppHost.online(true);
        internet.findViewById(R.id.btnAgain).performClick();
        // The retry only starts a request, so the looper must run before the list exists.
        AppHost.settle();

        assertEquals(View.GONE, internet.getVisibility());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvGreyCompnay)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedCallShowsTheServerHeaderAndNoCompaniesTheNoDataHeader() {
        // With no backend running, the call fails and the server header shows, not the no-data
        // header.
        AppHost.serve(null);
        MainActivity down = AppHost.launch(MainActivity.class);
        assertEquals(View.VISIBLE, down.findViewById(R.id.headerServer).getVisibility());
        assertEquals(View.GONE, down.findViewById(R.id.headerNoData).getVisibility());

        // A backend answering with no companies shows the no-data header instead.
        AppHost.serve("src/test/resources/seed-empty.json");
        MainActivity empty = AppHost.launch(MainActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.headerNoData).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.headerServer).getVisibility());
    }

    @Test
    public void aLoadThatWorksClearsTheHeaderOfAnEarlierOne() throws Exception {
        // This test checks that each header is hidden again once a later load gives a different
        // outcome.
        AppHost.serve(null);
        MainActivity main = AppHost.launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerServer).getVisibility());
        AppHost.serve(AppHost.SEED);
        AppHost.pull((SwipeRefreshLayout) main.findViewById(R.id.swipeContainer));
        assertEquals(View.GONE, main.findViewById(R.id.headerServer).getVisibility());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rvGreyCompnay)).getAdapter().getItemCount());

        // The backend goes down again before the details screen opens, so its first load fails.
        AppHost.serve(null);
        GreyPremiumCompanyDetailsActivity details = AppHost.launch(GreyPremiumCompanyDetailsActivity.class, "cId", "1");
        SwipeRefreshLayout swipe = details.findViewById(R.id.swipeContainer);
        assertEquals(View.VISIBLE, details.findViewById(R.id.headerServer).getVisibility());
        AppHost.serve("src/test/resources/seed-empty.json");
        // The server header clears, and the empty answer shows the no-data header.
        AppHost.pull(swipe);
        assertEquals(View.GONE, details.findViewById(R.id.headerServer).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.headerNoData).getVisibility());
        AppHost.serve(AppHost.SEED);
        AppHost.pull(swipe);
        assertEquals(View.GONE, details.findViewById(R.id.headerNoData).getVisibility());
        // The seed gives company "1" three dated rows.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rvGreyCompnayDetails)).getAdapter().getItemCount());
    }

    @Test
    public void detailsShowTheCompanyAndItsDatedRowsWithEmptyRowsHidden() {
        GreyPremiumCompanyDetailsActivity activity = AppHost.launch(GreyPremiumCompanyDetailsActivity.class, "cId", "1");

        // The title is in the included header view, so it is looked up inside that view.
        assertEquals("Grey Premium Details", AppHost.text(activity.findViewById(R.id.header), R.id.tvCName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llGreyDetails).getVisibility());
        // The company name is looked up through the whole window, starting at the decor view.
        assertEquals("Acme Solar Ltd", AppHost.text(activity.getWindow().getDecorView(), R.id.tvCompanyName));
        ImageView logo = activity.findViewById(R.id.ivCompanyLogo);
        assertTrue(AppHost.await(() -> logo.getDrawable() != null));

        List<View> rows = AppHost.rows((RecyclerView) activity.findViewById(R.id.rvGreyCompnayDetails));
        assertEquals(3, rows.size());
        View newest = rows.get(0);
        // The row's yyyy-MM-dd date is shown as dd-MM-yyyy.
        assertEquals("16-12-2026", AppHost.text(newest, R.id.tvUpdatedDate));
        assertEquals(": 48-52", AppHost.text(newest, R.id.tvPrice));
        // An empty Kostak price hides its whole line, label included.
        assertEquals(View.GONE, newest.findViewById(R.id.llKostakPrice).getVisibility());
        assertEquals(": 1800", AppHost.text(newest, R.id.tvSSPrice));
        assertEquals(": Mumbai", AppHost.text(newest, R.id.tvCity));
        assertEquals(View.GONE, newest.findViewById(R.id.llOtherDetails).getVisibility());
        View oldest = rows.get(2);
        // In the oldest row it is the SS price and city that are empty, so those lines are hidden
        // instead.
        assertEquals(": 250", AppHost.text(oldest, R.id.tvKostak_price));
        assertEquals(View.GONE, oldest.findViewById(R.id.llssPrice).getVisibility());
        assertEquals(View.GONE, oldest.findViewById(R.id.llCity).getVisibility());
        assertEquals("Strong demand from retail investors", AppHost.text(rows.get(1), R.id.tvOtherDetails));

        RecyclerView list = activity.findViewById(R.id.rvGreyCompnayDetails);
        // Binds the first row, whose other-details line was hidden, to item 1, which has that
        // text. The line must be made visible again rather than left hidden from the earlier bind.
        View recycled = AppHost.recycle(list, list.getChildAt(0), 1);
        assertEquals("a recycled row shows the lines its item has", View.VISIBLE, recycled.findViewById(R.id.llOtherDetails).getVisibility());
    }

    @Test
    public void eachInfoIconExplainsItsPrice() {
        GreyPremiumCompanyDetailsActivity activity = AppHost.launch(GreyPremiumCompanyDetailsActivity.class, "cId", "1");
        View row = AppHost.rows((RecyclerView) activity.findViewById(R.id.rvGreyCompnayDetails)).get(1);
        // Each info icon is paired with the start of the message its dialog should show.
        Object[][] icons = {
                {R.id.imgPremiumPrice, "IPO Grey Market Premium (IPO GMP) is the premium"},
                {R.id.imgKostakPrice, "Kostak Rate is the rate"},
                {R.id.imgSSPrice, "SS(Suject to sauda) Rate is the rate"},
        };
        for (Object[] icon : icons) {
            row.findViewById((Integer) icon[0]).performClick();
            // Lets the click's dialog appear before it is read.
            ShadowLooper.idleMainLooper();
            // Reads the most recently shown dialog, so each pass checks the dialog from its own
            // tap.
            String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            assertTrue(message, message.startsWith((String) icon[1]));
        }
    }

    @Test
    public void anUnknownCompanyOrOneWithoutRowsShowsTheNoDataHeader() {
        // Id "99" is unknown to the server, and "4" is a company with no rows. Both should show
        // the no-data header.
        for (String company : new String[]{"99", "4"}) {
            Activity activity = AppHost.launch(GreyPremiumCompanyDetailsActivity.class, "cId", company);
            assertEquals(company, View.VISIBLE, activity.findViewById(R.id.headerNoData).getVisibility());
        }
    }
}
