/*
 * Calls ApiClient methods directly with a callback that records each response body, then runs the
 * main looper until the backend has answered. The reviewer lists are checked by company name,
 * rating count and rating value. The reviews call is checked by its count, its value and its
 * review lines in order.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;

import com.app.ipoguru.models.PastIpoModelList;
import com.app.ipoguru.models.PastIpoResModel;
import com.app.ipoguru.models.RatingAndReviewResModell;
import com.app.ipoguru.models.ReviewAndRatingModelLIst;
import com.app.ipoguru.retorfit.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The ApiClient calls that no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Restarts the backend from its seed, so each test reads the same data.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    /** Collects the one answer of a call. */
    static class Answer<T> implements Callback<T> {
        /**
         * Stays null until a response arrives. It is also null for a response whose HTTP status is
         * not a success.
         */
        T body;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            body = response.body();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Turns any transport failure into a failed assertion, raised on the main looper while
            // settle() runs.
            throw new AssertionError(t);
        }
    }

    /**
     * Reduces each IPO to its issuer name, so whole lists compare in order.
     */
    private static List<String> companies(PastIpoModelList list) {
        List<String> names = new ArrayList<>();
        for (PastIpoResModel ipo : list.getData()) {
            names.add(ipo.getIssuercompany());
        }
        return names;
    }

    @Test
    public void aReviewersClosedAndCurrentIposComeApart() {
        Answer<PastIpoModelList> closed = new Answer<>();
        Answer<PastIpoModelList> current = new Answer<>();
        Answer<PastIpoModelList> nobody = new Answer<>();
        // The three calls only enqueue. No body is set until settle() runs the callbacks.
        ApiClient.PastIpo("1", closed);
        ApiClient.CurrentUpcoming("1", current);
        // Reviewer "7" has no IPOs, and the server answers with status "0" instead of an error.
        ApiClient.CurrentUpcoming("7", nobody);
        AppHost.settle();

        assertEquals("1", closed.body.getStatus());
        assertEquals(Arrays.asList("Delta Logistics Ltd"), companies(closed.body));
        assertEquals(Arrays.asList("Acme Solar Ltd", "Cedar Finance Ltd"), companies(current.body));
        // The rating count of the first current IPO arrives as a number and is unboxed for the
        // comparison.
        assertEquals(2, (int) current.body.getData().get(0).getRatingcount());
        assertEquals(3.5, current.body.getData().get(0).getRatingvalue(), 0.001);
        assertEquals("0", nobody.body.getStatus());
    }

    @Test
    public void anIposReviewsComeWithTheirCountAndValue() {
        Answer<ReviewAndRatingModelLIst> reviews = new Answer<>();
        ApiClient.ReviewAndRating("1", reviews);
        AppHost.settle();

        // Here the count arrives as text, unlike the numeric count in the IPO list.
        assertEquals("2", reviews.body.getRatingcount());
        // The value is 70, on a different scale from the 3.5 seen in the reviewer's IPO list.
        assertEquals(70.0, reviews.body.getRatingValue(), 0.001);
        List<String> names = new ArrayList<>();
        for (RatingAndReviewResModell review : reviews.body.getData()) {
            names.add(review.getUsername() + " " + review.getReviewDate() + " " + review.getReview());
        }
        // Each review is flattened to "user date text". The expected order puts the later
        // review_date first.
        assertEquals(Arrays.asList("Meera 2026-12-15 Priced a bit high for me.", "Ravi 2026-12-14 Good business, fair price."), names);
    }
}
