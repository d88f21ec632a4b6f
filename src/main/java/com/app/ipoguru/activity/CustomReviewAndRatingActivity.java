/*
 * Collects a name, a message and a star rating for one IPO and posts them as a review. The IPO id
 * arrives as the "id" intent extra. On submit, checkValidation copies the inputs into the str
 * fields, and only if it passes does callAddReviewApi send them to ApiClient.addIpoRating. A
 * progress dialog covers the request and is hidden in both callbacks. A status of "1" closes the
 * screen.
 */
package com.app.ipoguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.IpoRatingResModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomReviewAndRatingActivity extends AppCompatActivity {

    Button btnSubmit;
    private static final String TAG = CustomReviewAndRatingActivity.class.getSimpleName();
    /**
     * strIpoId is set in declaration and the other three in checkValidation. callAddReviewApi
     * reads all four, so validation has to run first on each submit.
     */
    String strIpoId, strName, strMessage, strRating;
    RatingBar ratingBar;
    EditText etMessage, etUserName;
    private AdView adView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_rating);
        setHeader();
        loadUiElements();
        declaration();
    }


    private void declaration() {


        Intent i = getIntent();
        if (i != null) {
            // If the extra is missing, strIpoId stays null and every later validation fails.
            strIpoId = i.getStringExtra("id");
        }

        adView = findViewById(R.id.ad_view);
        // The banner loads only when Constants.bannerAd is set; otherwise the ad view is set to
        // GONE so it takes no layout space.
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, this);
        } else {
            adView.setVisibility(View.GONE);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidete = checkValidation();
                if (isValidete) {
                    callAddReviewApi();
                }

            }
        });
    }

    private void callAddReviewApi() {

        // Without connectivity, only a toast is shown and no request is made.
        if (!connectionManager.checkInternetConnection(this)) {
            Toast.makeText(CustomReviewAndRatingActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        } else {

            utils.getProgressDialog("Please wait...", CustomReviewAndRatingActivity.this);
            ApiClient.addIpoRating(strIpoId,strMessage,strName, strRating, new Callback<IpoRatingResModel>() {
                @Override
                public void onResponse(Call<IpoRatingResModel> call, Response<IpoRatingResModel> response) {
                    utils.hideProgressDialog();
                    // A non-2xx response hides the dialog and shows nothing to the user.
                    if (response.isSuccessful()) {

                        // Status "1" (case-insensitive) closes the screen and toasts the server
                        // message. Any other status, including null, toasts the message and keeps
                        // the form open.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                            onBackPressed();
                            Toast.makeText(CustomReviewAndRatingActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(CustomReviewAndRatingActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<IpoRatingResModel> call, Throwable t) {

                    Log.e(TAG, "IpoRatingError---" + t.getMessage());
                    utils.hideProgressDialog();
                    Toast.makeText(CustomReviewAndRatingActivity.this, "Server error, please try again later", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time. A
     * missing IPO id returns false with no message; an empty name or message flags that field and
     * focuses it.
     */
    private boolean checkValidation() {

        strName = etUserName.getText().toString();
        strMessage = etMessage.getText().toString();
        // RatingBar.getRating returns a float, so an untouched bar gives "0.0" and is rejected
        // below. Three and a half stars give "3.5", which passes.
        strRating = String.valueOf(ratingBar.getRating());

        if (strIpoId == null || strIpoId.length() == 0) {
            return false;
        } else if (strName == null || strName.length() == 0) {
            etUserName.setError("Please enter name");
            etUserName.requestFocus();
            return false;
        } else if (strMessage == null || strMessage.length() == 0) {
            etMessage.setError("Please enter message");
            etMessage.requestFocus();
            return false;
        } else if (strRating == null || strRating.equalsIgnoreCase("0.0")) {
            Toast.makeText(this, "Please select rating value", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Header titled "Review And Rating", with the back area acting as the back key.
     */
    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout ll = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText("Review And Rating");
    }


    private void loadUiElements() {

        btnSubmit = findViewById(R.id.btnSubmit);
        etUserName = findViewById(R.id.etUserName);
        ratingBar = findViewById(R.id.ratingBar);
        etMessage = findViewById(R.id.etMessage);

        Log.e("rating--","bar---"+ratingBar.getRating());

    }
}
