/*
 * Lists tracked IPOs from the API, sorted by a field and direction the user picks. declaration
 * starts the first load ascending by company name. Two pairs of up/down arrows reload the list:
 * the first pair sorts by "companyname" and the second by "listedon", and each tap swaps which
 * arrow of its pair is visible. Both loaders share the header views, tList and isOperationRunning.
 * That flag is set only by the company-name loader and checked only by the first pair of arrows.
 * Flag turns to 1 once the first pair is used, after which company-name loads no longer show the
 * in-layout progress bar. Pull-to-refresh repeats the company-name load in the current order.
 */
package com.app.ipoguru.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.adapters.AdapterTracker;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.TrackerModelList;
import com.app.ipoguru.models.TrackerResModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private Button btnAgain;
    ImageView ivUp1, ivDown1, ivUp2, ivDown2;
    View headerServer, headerInternet, headerNoData;
    private AdapterTracker customAdapter;
    /**
     * Holds the last successful reply body from either loader.
     */
    TrackerModelList mTrackeer;
    /**
     * True from the start of a company-name request until its callback runs; while it is true the
     * first pair of arrows only shows a toast.
     */
    public boolean isOperationRunning = false;
    /**
     * Rows for the adapter; each successful load replaces the reference, and a refresh clears it
     * in place.
     */
    List<TrackerResModel> tList = new ArrayList<>();
    /**
     * Current direction for company-name loads, "ASC" or "DESC"; the second pair of arrows passes
     * its own direction and leaves this unchanged.
     */
    String order;
    /**
     * 0 until the first pair of arrows is tapped, then 1; it controls the progress bar in
     * getTrackerData and the branch taken on refresh.
     */
    int Flag = 0;
    /**
     * Layout used as an inline progress indicator in place of a dialog; it swaps visibility with
     * the list.
     */
    LinearLayout progressbar;
    AdView adView;
    AdRequest adRequest;
    TextView tv_records;
    SwipeRefreshLayout swipeContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the tracker layout as this activity's content view.
        setContentView(R.layout.fragment_tracker);
        IPOGURU.getInstance().crashlytics(getApplicationContext());
        IPOGURU.getInstance().analytics(TrackerActivity.this, "TrackerActivity");
        declaration();
        setHeader();
        // The refresh and arrow listeners are attached after declaration has already started the
        // first load.
        swipedata();
        onClicklistener();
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
    }

    private void declaration() {
        recyclerView = findViewById(R.id.rvTracker);
        tv_records = findViewById(R.id.tv_records);
        progressbar = findViewById(R.id.progressbar);
        swipeContainer = findViewById(R.id.swipeContainer);
        ivUp1 = findViewById(R.id.ivUp1);
        ivDown1 = findViewById(R.id.ivDown1);
        ivUp2 = findViewById(R.id.ivUp2);
        ivDown2 = findViewById(R.id.ivDown2);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        adView = findViewById(R.id.ad_view);
        // The first load is ascending, so the up arrow is hidden and the down arrow offers the
        // reverse order.
        order = "ASC";
        ivUp1.setVisibility(View.GONE);
        getTrackerData(order);
        if (Constants.bannerAd) {
            IPOGURU.setMobAd(adView, TrackerActivity.this);
        } else {
            adView.setVisibility(View.GONE);
        }
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is hidden before retrying so getTrackerData can show it again if the
                // device is still offline.
                headerInternet.setVisibility(View.GONE);
                getTrackerData(order);
            }
        });
    }

    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        TextView tvCName = view.findViewById(R.id.tvCName);
        LinearLayout ivBack = view.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        // Shows a text title in the shared header instead of the logo.
        tvCName.setText("Ipo Tracker");
    }

    private void onClicklistener() {
        ivUp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a company-name request is in flight, a second one is refused with a toast
                // instead of being started.
                if (!isOperationRunning) {
                    order = "ASC";
                    // Once set, later company-name loads run without the progress bar, and a
                    // refresh also clears the rows first.
                    Flag = 1;
                    Log.e("order", "" + order);
                    getTrackerData(order);
                    // Only the arrow for the opposite order stays visible, so the next tap
                    // reverses the sort.
                    ivUp1.setVisibility(View.GONE);
                    ivDown1.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Operation running, please wait...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOperationRunning) {
                    order = "DESC";
                    Flag = 1;
                    Log.e("order", "" + order);
                    getTrackerData(order);
                    ivUp1.setVisibility(View.VISIBLE);
                    ivDown1.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Operation running, please wait...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivUp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sorts by listing date; this pair does not check or set isOperationRunning and
                // does not touch order or Flag.
                getTracker("ASC");
                ivUp2.setVisibility(View.GONE);
                ivDown2.setVisibility(View.VISIBLE);
            }
        });
        ivDown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTracker("DESC");
                ivUp2.setVisibility(View.VISIBLE);
                ivDown2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the list sorted by "listedon" in the given direction; offline, only the no-internet
     * header is shown. No progress bar is raised here, and hideProgressDialog in the callbacks
     * just makes sure the list is visible and the bar hidden.
     */
    public void getTracker(String order) {
        if (!connectionManager.checkInternetConnection(this)) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            // A header from an earlier load goes; the reply shows the one that applies now.
            headerInternet.setVisibility(View.GONE);
            headerServer.setVisibility(View.GONE);
            headerNoData.setVisibility(View.GONE);
            ApiClient.IpoTracker(order, "listedon", new Callback<TrackerModelList>() {
                @Override
                public void onResponse(Call<TrackerModelList> call, Response<TrackerModelList> response) {
                    hideProgressDialog();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (response.isSuccessful()) {
                        mTrackeer = response.body();
                        Log.e("Tracker Ipo Message --", "" + response.body().getMessage());
                        // getStatus is a Boolean: false shows the no-data header, true with a
                        // non-empty list rebuilds the adapter.
                        if (response.body().getStatus().equals(false)) {
                            headerNoData.setVisibility(View.VISIBLE);
                            isOperationRunning = false;
                        } else {
                            if (response.body().getStatus()) {
                                tList = response.body().getData();
                                // A true status with a null or empty list also counts as no data;
                                // the old adapter stays attached.
                                if (tList == null || tList.size() <= 0) {
                                    headerNoData.setVisibility(View.VISIBLE);
                                } else {
                                    setData();
                                }
                            }
                        }
                    }
                    // Cleared on every response, successful or not.
                    isOperationRunning = false;
                }

                @Override
                public void onFailure(Call<TrackerModelList> call, Throwable t) {
                    isOperationRunning = false;
                    headerServer.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            });
        }
    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops cached row views so rows for the new data are created afresh.
                recyclerView.getRecycledViewPool().clear();
                // Offline, the refresh spinner is stopped at once, since no request is made.
                if (getApplicationContext() != null && !connectionManager.checkInternetConnection(getApplicationContext())) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    // The 0 and 1 branches both reload by company name in the current order; only
                    // the Flag 1 branch empties the rows first.
                    if (Flag == 0) {
                        if (order.equalsIgnoreCase("ASC")) {
                            getTrackerData("ASC");
                        } else {
                            getTrackerData("DESC");
                        }
                        // The spinner stops as soon as the request is started, not when its reply
                        // arrives.
                        swipeContainer.setRefreshing(false);
                    }
                    if (Flag == 1) {
                        Flag = 1;
                        // Empties the shown list and notifies the adapter, if a load has made them,
                        // so rows disappear until the new response calls setData.
                        if (tList != null) {
                            tList.clear();
                        }
                        if (order.equalsIgnoreCase("ASC")) {
                            getTrackerData("ASC");
                        } else {
                            getTrackerData("DESC");
                        }
                        swipeContainer.setRefreshing(false);
                        if (customAdapter != null) {
                            customAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    /**
     * Loads the list sorted by "companyname". Offline, it hides the progress bar and shows the
     * no-internet header without touching isOperationRunning; otherwise it marks a request as
     * running, shows the bar only while Flag is 0, and the callbacks hide the bar and clear the
     * flag again.
     */
    public void getTrackerData(String order) {
        if ((getApplicationContext() != null) && !connectionManager.checkInternetConnection(getApplicationContext())) {
            // Hides a progress bar that an earlier load may have left showing.
            hideProgressDialog();
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            // A header from an earlier load goes; the reply shows the one that applies now.
            headerInternet.setVisibility(View.GONE);
            headerServer.setVisibility(View.GONE);
            headerNoData.setVisibility(View.GONE);
            if (Flag == 0) {
                getProgressDialog();
            }
            isOperationRunning = true;
            ApiClient.IpoTracker(order, "companyname", new Callback<TrackerModelList>() {
                @Override
                public void onResponse(Call<TrackerModelList> call, Response<TrackerModelList> response) {
                    hideProgressDialog();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (response == null) {
                        Log.e("Message", "" + response.message());
                        recyclerView.setVisibility(View.GONE);
                        tv_records.setVisibility(View.VISIBLE);
                        isOperationRunning = false;
                    } else {
                        if (response.isSuccessful()) {
                            mTrackeer = response.body();
                            Log.e("Tracker Ipo Message --", "" + response.body().getMessage());
                            // getStatus is a Boolean: false shows the no-data header, true with a
                            // non-empty list rebuilds the adapter.
                            if (response.body().getStatus().equals(false)) {
                                headerNoData.setVisibility(View.VISIBLE);
                                isOperationRunning = false;
                            } else {
                                if (response.body().getStatus()) {
                                    tList = response.body().getData();
                                    // A true status with a null or empty list counts as no data,
                                    // and the previous adapter is left in place.
                                    if (tList == null || tList.size() <= 0) {
                                        headerNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        setData();
                                    }
                                }
                            }
                        } else {
                            // an unsuccessful response carries no parsed body
                            String message = response.body() != null ? response.body().getMessage() : response.message();
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                    // Reached on every response path, so the first pair of arrows is usable again
                    // once a reply arrives.
                    isOperationRunning = false;
                }

                @Override
                public void onFailure(Call<TrackerModelList> call, Throwable t) {
                    // A failed call also ends the running state; otherwise the first pair of
                    // arrows would stay blocked.
                    isOperationRunning = false;
                    headerServer.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Creates a new adapter over tList on each load; since the adapter gets the tList reference,
     * the refresh path can empty the shown rows by clearing it.
     */
    private void setData() {
        {
            if (tList == null || tList.size() == 0) {
                return;
            }
        }
        customAdapter = new AdapterTracker(getApplicationContext(), tList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(customAdapter);
    }

    /**
     * Hides the inline progress bar and shows the list; the two views are toggled together.
     */
    private void hideProgressDialog() {
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Shows the inline progress bar and hides the list until a callback calls hideProgressDialog.
     */
    private void getProgressDialog() {
        progressbar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
