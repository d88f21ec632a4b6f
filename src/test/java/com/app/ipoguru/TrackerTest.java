/*
 * Checks the tracker screen, launched directly by class: row order under both pairs of sort
 * arrows, gain and loss colours, pull-to-refresh, and the headers shown when a load fails or
 * returns a false status. Each test sets tracker by launching it, and the helpers companies and
 * tap read from it or click on it. AppHost.serve changes what the app is served before a launch or
 * a refresh.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.activity.TrackerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The IPO tracker, which the app starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /**
     * Null until a test launches the activity, so companies and tap must only run after that.
     */
    private TrackerActivity tracker;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    /**
     * Collects the company name of each row in on-screen order, for comparing whole sort orders at
     * once.
     */
    private List<String> companies() {
        List<String> names = new ArrayList<>();
        for (View row : AppHost.rows((RecyclerView) tracker.findViewById(R.id.rvTracker))) {
            names.add(AppHost.text(row, R.id.tvCN));
        }
        return names;
    }

    /**
     * settle runs between the click and the next read, so the assertions see the re-sorted rows.
     */
    private void tap(int arrow) {
        tracker.findViewById(arrow).performClick();
        AppHost.settle();
    }

    @Test
    public void rowsSortByCompanyOrListingDateEitherWayAndShowGainsInColour() throws Exception {
        tracker = AppHost.launch(TrackerActivity.class);
        // With no arrow tapped, rows come in ascending company order.
        assertEquals(Arrays.asList("Aster Cement Ltd", "Birch Textiles Ltd", "Delta Logistics Ltd", "Elm Pharma Ltd"), companies());
        List<View> rows = AppHost.rows((RecyclerView) tracker.findViewById(R.id.rvTracker));
        TextView loss = rows.get(0).findViewById(R.id.tvCP);
        // 83 against the 88 in tvLP is (83 − 88) / 88 ≈ −5.68%, and this loss is shown in red. The
        // gain in the next row is shown in green.
        assertEquals("83 (-5.68%)", loss.getText().toString());
        assertEquals(Color.parseColor("#D50000"), loss.getCurrentTextColor());
        assertEquals(Color.parseColor("#078c00"), ((TextView) rows.get(1).findViewById(R.id.tvCP)).getCurrentTextColor());
        assertEquals("(2026-12-02)", AppHost.text(rows.get(0), R.id.tvPD));
        assertEquals("88", AppHost.text(rows.get(0), R.id.tvLP));

        // The first down arrow reverses the company order, then hides itself and shows its up
        // arrow.
        tap(R.id.ivDown1);
        assertEquals(Arrays.asList("Elm Pharma Ltd", "Delta Logistics Ltd", "Birch Textiles Ltd", "Aster Cement Ltd"), companies());
        assertEquals(View.VISIBLE, tracker.findViewById(R.id.ivUp1).getVisibility());
        assertEquals(View.GONE, tracker.findViewById(R.id.ivDown1).getVisibility());

        // The second arrow pair sorts by the other column. Its up and down orders are exact
        // reverses of each other.
        tap(R.id.ivUp2);
        assertEquals(Arrays.asList("Birch Textiles Ltd", "Elm Pharma Ltd", "Delta Logistics Ltd", "Aster Cement Ltd"), companies());
        tap(R.id.ivDown2);
        assertEquals(Arrays.asList("Aster Cement Ltd", "Delta Logistics Ltd", "Elm Pharma Ltd", "Birch Textiles Ltd"), companies());
        // Tapping the first up arrow returns to ascending company order.
        tap(R.id.ivUp1);
        assertEquals("Aster Cement Ltd", companies().get(0));

        // A refresh must install a new adapter rather than reuse the old one, and it still yields
        // all four rows.
        RecyclerView.Adapter<?> before = ((RecyclerView) tracker.findViewById(R.id.rvTracker)).getAdapter();
        AppHost.pull((SwipeRefreshLayout) tracker.findViewById(R.id.swipeContainer));
        assertNotSame(before, ((RecyclerView) tracker.findViewById(R.id.rvTracker)).getAdapter());
        assertEquals(4, companies().size());
    }

    @Test
    public void aFailedLoadShowsTheServerHeaderAndASortedRefreshLoads() throws Exception {
        // serve(null) before launch makes the first load fail, and the server header reports it.
        AppHost.serve(null);
        tracker = AppHost.launch(TrackerActivity.class);
        assertEquals(View.VISIBLE, tracker.findViewById(R.id.headerServer).getVisibility());

        // The sort is chosen while nothing has loaded. After SEED is served again, the refreshed
        // list must already follow that descending company order.
        tap(R.id.ivDown1);
        AppHost.serve(AppHost.SEED);
        AppHost.pull((SwipeRefreshLayout) tracker.findViewById(R.id.swipeContainer));
        assertEquals("Elm Pharma Ltd", companies().get(0));
    }

    @Test
    public void aFalseStatusShowsTheNoDataHeader() {
        // A response with a false status shows the no-data header instead.
        AppHost.serve("src/test/resources/seed-empty.json");
        tracker = AppHost.launch(TrackerActivity.class);

        assertEquals(View.VISIBLE, tracker.findViewById(R.id.headerNoData).getVisibility());
    }
}
