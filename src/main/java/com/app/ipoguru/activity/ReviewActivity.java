/*
 * Shows the reviews and ratings of one company, whose id, name, vote count and logo arrive as
 * intent extras. onCreate binds the views, fills the company header from the extras and sets up
 * the ads. onResume fetches the reviews on each return to the screen, so coming back from the
 * custom review screen reloads the list. The reply fills a rating text, a progress bar and a list
 * built by setData. A counter kept in the "Count" preferences file lasts across visits, so the
 * full-screen ad appears on every second opening while that ad type is enabled.
 */
package com.app.ipoguru.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.adapters.AdapterReviewAndRating;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.RatingAndReviewResModell;
import com.app.ipoguru.models.ReviewAndRatingModelLIst;
import com.app.ipoguru.models.ReviewAndRatingResModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewActivity extends AppCompatActivity {
    private static final String TAG = "ReviewActivity";
    ImageView iv_company;
    TextView tv_votes, tv_company, tv_pvalue;
    View headerServer, headerInternet, headerNoData;
    RecyclerView rv_rating;
    ProgressDialog pD;
    ReviewAndRatingModelLIst mRatingReview;
    AdapterReviewAndRating RatingReviewAdapter;
    /**
     * Filled from the intent extras in declaration; id is the key for both the review request and
     * the custom review screen.
     */
    String ratingcount, companyName, imagelogo, icon_image, id;
    private TextView ivRating;
    private Button btnAgain;
    AdRequest adRequest;
    AdView adView;
    ProgressBar progress_limit;
    SharedPreferences sharedpreferences;
    private InterstitialAd interstitialAd;
    List<RatingAndReviewResModell> RList = new ArrayList<>();
    /**
     * Replaced by the reply's list on each successful load; setData hands this same list to the
     * adapter.
     */
    private ArrayList<ReviewAndRatingResModel.ReviewandRatingModel> reviewAndRatingModel = new ArrayList();
    /**
     * In-memory copy of the persisted open counter; Get loads it before each increment, so its
     * starting value here does not matter.
     */
    int AddFlag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        IPOGURU.getInstance().crashlytics(getApplicationContext());
        IPOGURU.getInstance().analytics(ReviewActivity.this, TAG);
        // Views are bound in declaration before setHeader, and the first fetch waits for onResume,
        // which follows onCreate.
        declaration();
        setHeader();

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Reloads on every resume, including the first one after onCreate.
        getReviewAndRatings();
    }
    private void setHeader() {
        View view = findViewById(R.id.header);
        LinearLayout ivBack = view.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    private void declaration() {
        iv_company = findViewById(R.id.iv_company);
        tv_votes = findViewById(R.id.tv_votes);
        tv_company = findViewById(R.id.tv_company);
        tv_pvalue = findViewById(R.id.tv_pvalue);
        progress_limit = findViewById(R.id.progress_limit);
        rv_rating = findViewById(R.id.rv_rating);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        ivRating = findViewById(R.id.ivRating);
        // The retry button lives inside the no-internet header, so it is looked up in that view.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        adView = findViewById(R.id.ad_view);
        // Private preferences file holding the open counter under the key "count".
        sharedpreferences = getSharedPreferences("Count", Context.MODE_PRIVATE);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            id = mIntent.getStringExtra("id");
            Log.e("idd", "" + id);
            ratingcount = mIntent.getStringExtra("ratingcount");
            companyName = mIntent.getStringExtra("company");
            imagelogo = mIntent.getStringExtra("image");
            icon_image = imagelogo;
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getReviewAndRatings();
                }
            });

            // Opens the screen for writing a review for this company; the new review shows up
            // because onResume fetches again on return.
            ivRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(ReviewActivity.this, CustomReviewAndRatingActivity.class);
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);
                }
            });
            tv_company.setText(companyName);
            tv_votes.setText(ratingcount);
            Picasso.get().load(icon_image).into(iv_company);
            // Constants flags decide which ads run; with banners off, the banner view is removed
            // from the layout.
            if (Constants.bannerAd) {
                IPOGURU.setMobAd(adView, ReviewActivity.this);
            } else {
                adView.setVisibility(View.GONE);
            }
            if (Constants.fullScreenAd) {
               setInterstialAd();
            }
        }
    }
    /**
     * Counts openings across visits: Get reads the stored count (0 if absent), the count is
     * incremented and saved, and at 2 the ad loads and the count resets to 0. From a fresh state
     * the first opening stores 1 and shows nothing, and the second reaches 2, shows the ad and
     * stores 0.
     */
    private void setInterstialAd() {
        Get();
        Log.e("AddFlag ", "" + AddFlag);
        AddFlag = AddFlag + 1;
        Log.e("AddFlag ++", "" + AddFlag);
        Save();
        if (AddFlag >= 2) {
            ViewFullAds();
            clear();
        }
    }
    /**
     * Builds a fresh interstitial on each call and shows it as soon as onAdLoaded fires; the
     * request registers the test device ids from Constants.
     */
    private void ViewFullAds() {
        interstitialAd = new InterstitialAd(ReviewActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceId)
                .addTestDevice(Constants.TestDeviceId2).addTestDevice(Constants.TestDeviceId3).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
    /**
     * Default 0 covers the first opening, when nothing is stored yet.
     */
    public void Get() {
        AddFlag = sharedpreferences.getInt("count", 0);
    }
    /**
     * Writes the incremented count so the next opening continues from it.
     */
    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", AddFlag);
        editor.commit();
        editor.apply();
    }
    /**
     * Resets the stored count to 0 after an ad is triggered, restarting the two-opening cycle.
     */
    private void clear() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("count", 0);
        editor.commit();
        editor.apply();
    }
    /**
     * Fetches reviews for id. Offline, it shows just the no-internet header and leaves the current
     * list in place; otherwise a progress dialog stays up until either callback hides it.
     */
    private void getReviewAndRatings() {
        if (!connectionManager.checkInternetConnection(getApplicationContext())) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            // A header from an earlier load goes; the reply shows the one that applies now.
            headerInternet.setVisibility(View.GONE);
            headerServer.setVisibility(View.GONE);
            headerNoData.setVisibility(View.GONE);
            utils.getProgressDialog("Please wait", ReviewActivity.this);
            ApiClient.getReviewAndRatings(id, new Callback<ReviewAndRatingResModel>() {
                @Override
                public void onResponse(Call<ReviewAndRatingResModel> call, Response<ReviewAndRatingResModel> response) {
                    utils.hideProgressDialog();
                    if (response == null) {
                        Log.e("Message", "" + response.message());
                    } else {
                        if (response.isSuccessful()) {
                            // The body must carry status "1"; any other or null status changes
                            // nothing on screen and shows no header.
                            if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                // The cast drops the fraction, so a rating of 3.8 gives votes 3
                                // for both the text and the progress bar, and Math.round on that
                                // int returns 3 unchanged.
                                int votes = (int) response.body().getRatingValue();
                                Log.e(TAG, "votes-----" + votes);
                                Log.e(TAG, "votes int-----" + response.body().getRatingValue());
                                tv_pvalue.setText("" + votes);
                                int cValue = Math.round(votes);
                                progress_limit.setProgress(cValue);
                                reviewAndRatingModel = response.body().getData();
                                // A null or empty list shows the no-data header, and
                                // setAdapter(null) removes rows left from an earlier load.
                                if (reviewAndRatingModel == null || reviewAndRatingModel.size() <= 0) {
                                    headerNoData.setVisibility(View.VISIBLE);
                                    rv_rating.setAdapter(null);
                                } else {
                                    Log.e(TAG, "list-----" + reviewAndRatingModel.size());
                                    setData();
                                }
                            }
                        } else {
                            // A non-2xx reply is treated as having no data.
                            headerNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReviewAndRatingResModel> call, Throwable t) {
                    Log.e("Ipo Rating", "Error Message- " + t.getMessage());
                    // Network or parsing failures show the server header; the dialog is hidden
                    // here, as it is in onResponse.
                    headerServer.setVisibility(View.VISIBLE);
                    utils.hideProgressDialog();
                }
            });
        }
    }
    /**
     * Builds a new adapter over the current list on each load, replacing any earlier one; the
     * guard repeats the caller's empty check.
     */
    private void setData() {
        {
            if (reviewAndRatingModel == null || reviewAndRatingModel.size() == 0) {
                return;
            }
        }
        RatingReviewAdapter = new AdapterReviewAndRating(getApplicationContext(), reviewAndRatingModel);
        rv_rating.setHasFixedSize(true);
        rv_rating.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_rating.setAdapter(RatingReviewAdapter);
    }
}
