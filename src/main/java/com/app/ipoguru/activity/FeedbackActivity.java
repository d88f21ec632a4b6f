/*
 * Sends a free-text feedback message, with an optional user name, to the backend. declaration
 * looks up the views, wires a retry button that restarts this screen and loads the optional
 * banner. It then attaches the submit listener, which validates the message and calls setFeedback.
 * setFeedback shows an inline header when offline or when the request fails. On a success status
 * it shows a thank-you dialog and clears the fields. The lifecycle overrides forward pause, resume
 * and destroy to the ad view.
 */
package com.app.ipoguru.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.FeedbackResModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ligl.android.widget.iosdialog.IOSDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    Button btn_submit;
    EditText et_feedback, etUSerName;
    /**
     * Starts as an empty model and is replaced by each successful response body.
     */
    FeedbackResModel feedbackResModels = new FeedbackResModel();
    LinearLayout progressBar;
    /**
     * These views stay hidden until setFeedback needs them: headerInternet when offline,
     * headerServer when the request fails.
     */
    View headerServer, headerInternet, headerNoData;
    AdView adView;
    AdRequest adRequest;
    private Button btnAgain;
    private IPOGURU mApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_feedbackf);
        mApp = (IPOGURU) getApplicationContext();
        mApp.getInstance().crashlytics(getApplicationContext());
        mApp.getInstance().analytics(this, "FeedbackActivity");
        setHeader();
        declaration();
    }

    private void onItemClickLIstenerEvent() {


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strFeedback = et_feedback.getText().toString();
                String strUserName = etUSerName.getText().toString();

                // Only an empty message is rejected. The name may be left blank and is then sent
                // as an empty string.
                if (strFeedback.equalsIgnoreCase("") && strFeedback.length() == 0) {
                    Toast.makeText(FeedbackActivity.this, "Please enter any message", Toast.LENGTH_SHORT).show();
                    et_feedback.requestFocus();
                } else {

                    setFeedback(strUserName, strFeedback);
                }
            }
        });

    }

    private void declaration() {

        et_feedback = findViewById(R.id.et_feedback);
        etUSerName = findViewById(R.id.etUSerName);

        btn_submit = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.progressbar);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button lives inside the offline header, so it can only be reached after
        // setFeedback has shown that header.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restarts the activity with its original intent, which resets the form and hides
                // the headers again. Passing 0, 0 to overridePendingTransition around both calls
                // suppresses the close and open animations.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });
        utils.OnClickAnim(btn_submit);


        adView = findViewById(R.id.ad_view);
        // The banner loads only when Constants.bannerAd is set; otherwise the ad view is hidden.
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, this);
        } else {
            adView.setVisibility(View.GONE);
        }
        // Listeners are attached last, after every view they touch has been found.
        onItemClickLIstenerEvent();
    }

    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout ll = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);
        ivLogo.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText("Feedback ");

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when leaving the activity
     */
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
    }


    private void setFeedback(final String strUserName, String strFeedback) {

        // Offline, the request is skipped and only the internet header appears; the typed text is
        // kept.
        if (!connectionManager.checkInternetConnection(FeedbackActivity.this)) {

            headerInternet.setVisibility(View.VISIBLE);

        } else {
            utils.getProgressDialog("Please Wait...", FeedbackActivity.this);
            ApiClient.setFeedback(strUserName, strFeedback, new Callback<FeedbackResModel>() {
                @Override
                public void onResponse(Call<FeedbackResModel> call, Response<FeedbackResModel> response) {
                    utils.hideProgressDialog();
                    if (response.isSuccessful()) {
                        feedbackResModels = response.body();
                        String strStatus = feedbackResModels.getSuccess();
                        // Only "1" (case-insensitive) counts as success. Any other value, or a
                        // non-2xx response, leaves the fields as typed and shows nothing.
                        if (strStatus.equalsIgnoreCase("1")) {
                            new IOSDialog.Builder(FeedbackActivity.this)
                                    .setMessage("Thank you for taking the time to fill in our online feedback form. By providing us your feedback, you are helping us understand what we do well and what improvements we need to implement.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            // The fields are cleared right after the dialog is shown, so the form
                            // is already empty behind it and focus returns to the name field for a
                            // new entry.
                            et_feedback.getText().clear();
                            etUSerName.getText().clear();
                            etUSerName.requestFocus();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FeedbackResModel> call, Throwable t) {
                    utils.hideProgressDialog();
                    // A network or response-parsing failure shows the server header and keeps the
                    // typed text.
                    headerServer.setVisibility(View.VISIBLE);
                }
            });

        }

    }


}
