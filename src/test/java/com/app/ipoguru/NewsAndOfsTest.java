/*
 * Checks, under Robolectric, what MainActivity's News tab and OFS/Buy Back tab show. setUp boots
 * the host and launches MainActivity afresh for each test. Each test then selects a navigation
 * item and reads the rows of that tab's RecyclerView through tab. The expected texts, counts and
 * dates are literals that must match what the launched app loads.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The News and OFS/Buy Back tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndOfsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        main = AppHost.launch(MainActivity.class);
    }

    /**
     * Selects the navigation item with menu id item, then returns the rows that AppHost.rows reads
     * from the RecyclerView with id list.
     */
    private List<View> tab(int item, int list) {
        AppHost.tab(main, item);
        return AppHost.rows((RecyclerView) main.findViewById(list));
    }

    @Test
    public void newsShowsCompanyTitleDateAndBodyNewestFirst() {
        List<View> rows = tab(R.id.action_item3, R.id.rvNews);

        // Only the first and last rows are checked, which pins the newest-first order at both
        // ends.
        assertEquals(3, rows.size());
        // texts gives a row's strings in order: company, headline, date, then body.
        assertEquals(Arrays.asList("Acme Solar Ltd", "Acme Solar sets price band at Rs 90 to Rs 95", "15 Dec 2026",
                "The issue opens on December 18 and closes on December 22. The company plans to raise Rs 500 crore."),
                AppHost.texts(rows.get(0)));
        assertEquals("Delta Logistics lists at a discount", AppHost.text(rows.get(2), R.id.tvNTitle));
    }

    @Test
    public void eachOfferIsACardWithEmptyFieldsHiddenAndTheBuyBackTypeOnlyForBuyBacks() {
        List<View> rows = tab(R.id.action_item5, R.id.rvBuyBack);

        assertEquals(3, rows.size());
        View ofs = rows.get(0);
        assertEquals("Northern Steel Ltd", AppHost.text(ofs, R.id.tvCName));
        assertEquals("2026-12-20", AppHost.text(ofs, R.id.Date));
        // Offer values carry a ": " prefix, while the company name and the date do not.
        assertEquals(": OFS", AppHost.text(ofs, R.id.tvtype));
        assertEquals(": Rs 2,400 crore", AppHost.text(ofs, R.id.tvTotalSize));
        assertEquals(": Rs 1,100", AppHost.text(ofs, R.id.tvRetails));
        // The buy-back type row is hidden for an OFS, and all seven detail rows stay visible
        // because each field is filled.
        assertEquals(View.GONE, ofs.findViewById(R.id.ll_typebuyback).getVisibility());
        for (int row : new int[]{R.id.llTotalSize, R.id.llFloorPrice, R.id.llRetails, R.id.llNonRetails, R.id.llOpenDate,
                R.id.llCloseDate, R.id.llOtherDetails}) {
            assertEquals(View.VISIBLE, ofs.findViewById(row).getVisibility());
        }

        View buyBack = rows.get(1);
        assertEquals(": BUY_BACK", AppHost.text(buyBack, R.id.tvtype));
        assertEquals(View.VISIBLE, buyBack.findViewById(R.id.ll_typebuyback).getVisibility());
        assertEquals(": Tender offer", AppHost.text(buyBack, R.id.tvtypeBuyback));
        // A total size given as the text "null" counts as empty, so its row is hidden just like a
        // missing field.
        assertEquals("a total size of \"null\" is hidden", View.GONE, buyBack.findViewById(R.id.llTotalSize).getVisibility());
        for (int row : new int[]{R.id.llRetails, R.id.llNonRetails, R.id.llOtherDetails}) {
            assertEquals(View.GONE, buyBack.findViewById(row).getVisibility());
        }
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.llTotalSize).getVisibility());

        RecyclerView list = main.findViewById(R.id.rvBuyBack);
        ImageView logo = list.getChildAt(0).findViewById(R.id.ivLogo);
        // The first row's logo is waited for before recycling, so the null check that follows
        // really tests clearing and not a load still in progress.
        assertTrue(AppHost.await(() -> logo.getDrawable() != null));
        // The first row's view is handed to AppHost.recycle with position 2, the offer without a
        // logo. The ImageView held from before must then have no drawable, so a reused row does
        // not keep the first offer's logo.
        AppHost.recycle(list, list.getChildAt(0), 2);
        assertNull("an offer without a logo shows none", logo.getDrawable());
    }
}
