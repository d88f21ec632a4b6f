/*
 * These Robolectric tests cover the IPO tab of MainActivity. Each test boots AppHost, launches
 * MainActivity, selects the second bottom-navigation item and then works from the rows of the
 * rvPast list. From those rows the tests follow taps into InformationActivity, the share chooser,
 * ReviewActivity and CustomReviewAndRatingActivity. Each started intent is launched through
 * AppHost, and the tests check the texts and header visibility each screen shows. Expected values
 * come from the data AppHost serves, so row positions and counts (four IPOs, two reviews on the
 * first) depend on that data. countReviews reads the backend's kept reviews to prove whether a
 * review was sent.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.activity.CustomReviewAndRatingActivity;
import com.app.ipoguru.activity.InformationActivity;
import com.app.ipoguru.activity.MainActivity;
import com.app.ipoguru.activity.ReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The IPO tab: the list, an IPO's details, sharing, and its reviews. */
@RunWith(RobolectricTestRunner.class)
public class IpoTest {
    /**
     * The activity from setUp, already on the IPO tab; every test starts from this state.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        main = AppHost.launch(MainActivity.class);
        // rvPast is looked up only after this switch; MainActivityTest ties action_item2 to
        // PastIPOFragment, which owns the list.
        AppHost.tab(main, R.id.action_item2);
    }

    /**
     * Tests index these rows by position, so index 0 is the first IPO in the served order and
     * index 3 the last.
     */
    private List<View> ipoRows() {
        return AppHost.rows((RecyclerView) main.findViewById(R.id.rvPast));
    }

    @Test
    public void eachIpoShowsItsLogoRatingDatePriceLotAndPremium() {
        RecyclerView list = main.findViewById(R.id.rvPast);
        ImageView logo = list.getChildAt(0).findViewById(R.id.ivLogo);
        // The logo drawable is not set at once, so the test waits on it before reading the other
        // rows.
        assertTrue(AppHost.await(() -> logo.getDrawable() != null));
        List<View> rows = ipoRows();
        assertEquals(4, rows.size());
        View acme = rows.get(0);
        assertEquals("Acme Solar Ltd", AppHost.text(acme, R.id.tvCName));
        // The bar shows 3.5 stars while tvRating shows the vote count 2, the same number tv_votes
        // shows on the reviews screen; the 0.01 delta allows for float rounding.
        assertEquals(3.5f, ((RatingBar) acme.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("2", AppHost.text(acme, R.id.tvRating));
        // List fields carry a leading space before the value, while the details screen prefixes ":
        // " instead.
        assertEquals(" Dec 18, 2026 - Dec 22, 2026", AppHost.text(acme, R.id.tvDate));
        assertEquals(" Rs 90 - 95", AppHost.text(acme, R.id.tvPrice));
        assertEquals(" 150 shares", AppHost.text(acme, R.id.tvApp));
        assertEquals(" Rs 45 - 52", AppHost.text(acme, R.id.tvexpectedvalue));
        assertEquals(View.VISIBLE, acme.findViewById(R.id.ll_expectedpremium).getVisibility());
        // Row 1 has no premium, so its premium row is GONE; the recycling steps below check that
        // rebinding undoes this.
        assertEquals("an empty premium hides its row", View.GONE, rows.get(1).findViewById(R.id.ll_expectedpremium).getVisibility());

        // Rebinding the hidden-premium view to position 0 must make the row VISIBLE again, so
        // binding has to set visibility in both cases and not only hide it.
        View recycled = AppHost.recycle(list, list.getChildAt(1), 0);
        assertEquals("a recycled row shows the premium", View.VISIBLE, recycled.findViewById(R.id.ll_expectedpremium).getVisibility());
        // Position 3 has no date, price or lot, so rebinding a filled view to it must clear those
        // fields to empty strings instead of keeping the old values.
        recycled = AppHost.recycle(list, list.getChildAt(0), 3);
        assertEquals("Fir Capital Ltd", AppHost.text(recycled, R.id.tvCName));
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(AppHost.text(recycled, R.id.tvDate),
                AppHost.text(recycled, R.id.tvPrice), AppHost.text(recycled, R.id.tvApp)));
    }

    @Test
    public void theInfoIconOpensTheIposDetails() {
        // Robolectric records started activities without creating them, so the test launches the
        // recorded intent itself.
        ipoRows().get(0).findViewById(R.id.ivInfo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        InformationActivity details = AppHost.launch(intent);

        assertEquals(View.VISIBLE, details.findViewById(R.id.llScrollView).getVisibility());
        assertEquals("Acme Solar Ltd", AppHost.text(details.getWindow().getDecorView(), R.id.tvCmName));
        // Detail fields use a ": " prefix where list rows use a space.
        assertEquals(": 150 shares", AppHost.text(details.getWindow().getDecorView(), R.id.tvApp));
        assertEquals(": Dec 18, 2026 - Dec 22, 2026", AppHost.text(details.getWindow().getDecorView(), R.id.tvIssueDate));
        assertEquals(": Rs 90 - 95", AppHost.text(details.getWindow().getDecorView(), R.id.tvPrice));
        String about = AppHost.text(details.getWindow().getDecorView(), R.id.tvCompanyDetail);
        // The description must come out as rendered text: it keeps the sentence but no literal <p>
        // tag.
        assertTrue(about, about.contains("makes solar panels") && !about.contains("<p>"));
        ImageView logo = details.findViewById(R.id.iv_logo);
        assertTrue(AppHost.await(() -> logo.getDrawable() != null));
    }

    @Test
    public void anUnknownIpoShowsNoDataAndEmptyDetailsStayHidden() {
        // An id the server doesn't know shows the no-data header and hides the progress bar. Note
        // the upper-case "ID" key used by this screen.
        InformationActivity unknown = AppHost.launch(InformationActivity.class, "ID", "99");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.headerNoData).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.progressbar).getVisibility());

        // Row 2 has an empty company description, so that one view stays GONE while the rest of
        // the details show.
        ipoRows().get(2).findViewById(R.id.ivInfo).performClick();
        InformationActivity cedar = AppHost.launch(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, cedar.findViewById(R.id.llScrollView).getVisibility());
        assertEquals(View.GONE, cedar.findViewById(R.id.tvCompanyDetail).getVisibility());
    }

    @Test
    public void aServerErrorShowsTheServerHeader() {
        // After serving the seed without tables, the tab is left and re-entered so the list loads
        // again against it, and the server header must then show.
        AppHost.serve("src/test/resources/seed-no-tables.json");
        AppHost.tab(main, R.id.action_item1);
        AppHost.tab(main, R.id.action_item2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerServer).getVisibility());

        // Details loaded against the same seed also show the server header, with the progress bar
        // hidden.
        InformationActivity details = AppHost.launch(InformationActivity.class, "ID", "1");
        assertEquals(View.VISIBLE, details.findViewById(R.id.headerServer).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.progressbar).getVisibility());
    }

    /**
     * Share opens a chooser, so the shared text is the EXTRA_TEXT of the intent wrapped in its
     * EXTRA_INTENT.
     */
    private String sharedText(View row) {
        row.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharingAnIpoTellsItsTypeCompanyDateLotAndPremium() {
        List<View> rows = ipoRows();
        // The text is built from parts. First come the type prefix ("Mainboard" or "SME"), the
        // company and the dates. Then " minimum lot size is N shares" is added when a lot exists,
        // and " and expected premium is ..." plus a full stop when a premium exists. Row 1 has no
        // premium, so it ends after "shares" with no period. Row 2 has neither type nor lot, so it
        // starts at "IPO of" and the date's "." runs straight into " and expected premium".
        assertEquals("Mainboard IPO of Acme Solar Ltd is open on Dec 18, 2026 - Dec 22, 2026."
                + " minimum lot size is 150 shares and expected premium is Rs 45 - 52.", sharedText(rows.get(0)));
        assertEquals("SME IPO of Bluewave Foods Ltd is open on Dec 19, 2026 - Dec 23, 2026."
                + " minimum lot size is 2000 shares", sharedText(rows.get(1)));
        assertEquals("no type says IPO, and an unavailable lot is left out",
                "IPO of Cedar Finance Ltd is open on Jan 5, 2027 - Jan 7, 2027. and expected premium is Rs 0 - 3.",
                sharedText(rows.get(2)));
    }

    @Test
    public void theRatingRowOpensTheReviews() {
        ipoRows().get(0).findViewById(R.id.ll_rating).performClick();
        ReviewActivity reviews = AppHost.launch(shadowOf(main).getNextStartedActivity());

        View screen = reviews.getWindow().getDecorView();
        assertEquals("Acme Solar Ltd", AppHost.text(screen, R.id.tv_company));
        assertEquals("2", AppHost.text(screen, R.id.tv_votes));
        // The numbers fit a percentage of the average star rating: 3.5 of 5 stars gives 70. The
        // second IPO reads 100 with one 5-star review, then 90 once a 4-star review is added
        // (average 4.5 of 5).
        assertEquals("70", AppHost.text(screen, R.id.tv_pvalue));
        assertEquals(70, ((ProgressBar) reviews.findViewById(R.id.progress_limit)).getProgress());
        List<View> rows = AppHost.rows((RecyclerView) reviews.findViewById(R.id.rv_rating));
        // AppHost.texts gives a review row's texts in order: name, date, then the review text.
        assertEquals(Arrays.asList("Meera", "2026-12-15", "Priced a bit high for me."), AppHost.texts(rows.get(0)));
        assertEquals("Ravi", AppHost.text(rows.get(1), R.id.tv_name));
        assertEquals(View.GONE, reviews.findViewById(R.id.headerNoData).getVisibility());
    }

    @Test
    public void reviewsOpenedOfflineLoadOnRetryAndTheHeaderGoes() {
        // Offline at launch, the screen shows the internet header instead of loading.
        AppHost.online(false);
        ReviewActivity reviews = AppHost.launch(ReviewActivity.class, "id", "1");
        View internet = reviews.findViewById(R.id.headerInternet);
        assertEquals(View.VISIBLE, internet.getVisibility());

        AppHost.online(true);
        // Retry after going back online must reload the two reviews and hide the header; settle
        // lets the load finish before the checks.
        internet.findViewById(R.id.btnAgain).performClick();
        AppHost.settle();
        assertEquals(View.GONE, internet.getVisibility());
        assertEquals(2, ((RecyclerView) reviews.findViewById(R.id.rv_rating)).getAdapter().getItemCount());
    }

    @Test
    public void anIpoWithoutReviewsShowsTheNoDataHeader() {
        // Row 2 has no reviews; its star icon ivRate opens the same ReviewActivity as the rating
        // row does.
        ipoRows().get(2).findViewById(R.id.ivRate).performClick();
        ReviewActivity reviews = AppHost.launch(shadowOf(main).getNextStartedActivity());

        assertEquals(View.VISIBLE, reviews.findViewById(R.id.headerNoData).getVisibility());
        assertEquals("0", AppHost.text(reviews.getWindow().getDecorView(), R.id.tv_pvalue));
    }

    @Test
    public void aCompleteReviewIsSentAndShowsOnTheReviewsScreen() {
        ipoRows().get(1).findViewById(R.id.ll_rating).performClick();
        // Built through a controller instead of AppHost.launch so the test can pause and resume
        // this screen after the form closes.
        ActivityController<ReviewActivity> reviews = Robolectric.buildActivity(ReviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppHost.settle();
        assertEquals("100", AppHost.text(reviews.get().getWindow().getDecorView(), R.id.tv_pvalue));

        reviews.get().findViewById(R.id.ivRating).performClick();
        Intent write = shadowOf(reviews.get()).getNextStartedActivity();
        // The form gets the IPO id under the lower-case "id" key, the same key ReviewActivity is
        // launched with.
        assertEquals("2", write.getStringExtra("id"));
        CustomReviewAndRatingActivity form = AppHost.launch(write);
        EditText name = form.findViewById(R.id.etUserName);
        EditText message = form.findViewById(R.id.etMessage);
        RatingBar stars = form.findViewById(R.id.ratingBar);
        View submit = form.findViewById(R.id.btnSubmit);

        // Validation runs in order: a missing name, then a missing message, are shown as field
        // errors, and a missing rating as a toast. Each submit stops at the first missing item.
        submit.performClick();
        assertEquals("Please enter name", name.getError().toString());
        name.setText("Asha");
        submit.performClick();
        assertEquals("Please enter message", message.getError().toString());
        message.setText("Good exporter, fair price.");
        submit.performClick();
        AppHost.settle();
        assertEquals("Please select rating value", ShadowToast.getTextOfLatestToast());
        // The backend still holds only the one earlier review for IPO 2, so the submit without
        // stars sent nothing.
        assertEquals("no review is sent without stars", 1, countReviews("2"));

        stars.setRating(4f);
        submit.performClick();
        AppHost.settle();
        // A successful send finishes the form and thanks the user with a toast.
        assertTrue(form.isFinishing());
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());

        // Pause and resume make the screen reload, so the new review shows first and the
        // percentage drops to 90.
        reviews.pause().resume();
        AppHost.settle();
        View screen = reviews.get().getWindow().getDecorView();
        assertEquals("90", AppHost.text(screen, R.id.tv_pvalue));
        List<View> rows = AppHost.rows((RecyclerView) reviews.get().findViewById(R.id.rv_rating));
        assertEquals(2, rows.size());
        assertEquals("Asha", AppHost.text(rows.get(0), R.id.tv_name));
        assertEquals("Good exporter, fair price.", AppHost.text(rows.get(0), R.id.tv_desc));
    }

    /**
     * Counts kept reviews whose ipo_id equals the given id; a review without ipo_id counts as no
     * match, because equals(null) is false.
     */
    private static int countReviews(String ipoId) {
        int n = 0;
        for (Map<String, String> review : AppHost.backend.kept("reviews")) {
            n += ipoId.equals(review.get("ipo_id")) ? 1 : 0;
        }
        return n;
    }
}
