/*
 * Loads a list from ApiClient.BuyBack and shows it in a RecyclerView through AdapterOfcOrBuyBack.
 * If the load cannot run or returns nothing, it shows one of three headers instead: no internet,
 * server failure or no data. onCreateView calls declaration first, which binds the views and
 * starts the first load, then setHeader, then swipedata. Pull-to-refresh and the retry button run
 * the same getOfsOrBuyBackData path. The fields nList, Flag and isOperationRunning are shared
 * between the request callback and the refresh listener.
 */
package com.app.ipoguru.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.adapters.AdapterOfcOrBuyBack;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.GetOfBuyResModel;
import com.app.ipoguru.models.GetOfsOrBuyModelList;
import com.app.ipoguru.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfsOrBuyBackFragment extends Fragment {
    IPOGURU mApp;
    View headerInternet, headerServer, headerNoData;
    private Button btnAgain;
    /**
     * Set to true when a request is sent and back to false once onResponse has handled the reply;
     * onFailure does not touch it.
     */
    public boolean isOperationRunning = false;
    AdapterOfcOrBuyBack adapterOfcOrBuyBack;
    ProgressDialog pD;
    TextView tv_records , tvBrodcastMessage;
    LinearLayout progressbar, ll_news;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeContainer;
    GetOfsOrBuyModelList mNews;
    private String strBrodcastMessage,strBrodcastMessageStatus;
    /**
     * When Flag is 0, a load shows the progress bar first; when it is 1, the load clears nList
     * instead, so the visible rows are not hidden during a swipe refresh.
     */
    int Flag = 0;
    Context context = getActivity();

    /**
     * Replaced with the response's list when the status is "1", then handed to a new adapter in
     * setData.
     */
    private List<GetOfBuyResModel> nList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ofs_or_buy_back, container, false);
        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(), "OfsOrBuyBackFragment");

        // declaration must come before swipedata because it binds swipeContainer; it also starts
        // the first load, after the views that the callback touches are bound.
        declaration(view);
        setHeader(view);
        swipedata();

        return view;
    }

    private void getOfsOrBuyBackData() {

        // When offline, no request is sent: the progress bar is replaced by the internet header,
        // whose retry button calls this method again. If the fragment has no activity, the
        // connectivity check is skipped and the request goes ahead.
        if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
            hideProgressDialog();
            headerInternet.setVisibility(View.VISIBLE);
            return;
        }
        // A header from an earlier load goes; the reply shows the one that applies now.
        headerInternet.setVisibility(View.GONE);
        headerServer.setVisibility(View.GONE);
        headerNoData.setVisibility(View.GONE);
        if(Flag == 0)
        {
            getProgressDialog();
        }
        else
        {
            //Flag for User visible data for swipe to refresh
            nList.clear();
        }
        isOperationRunning = true;
        ApiClient.BuyBack("-1",new Callback<GetOfsOrBuyModelList>() {
            @Override
            public void onResponse(Call<GetOfsOrBuyModelList> call, Response<GetOfsOrBuyModelList> response) {
                // This makes the list visible before the status is read, so the empty-data branch
                // has to hide it again explicitly.
                hideProgressDialog();
                if (response == null) {
                    Log.e("Message", "" + response.message());
                    recyclerView.setVisibility(View.GONE);
                    tv_records.setVisibility(View.VISIBLE);
                    isOperationRunning = false;
                    return;
                }
                if (response.isSuccessful()) {
                    mNews = response.body();
                    Log.e("News Ipo Message --", "" + response.body().getStatus());
                    // Status "0" is matched exactly and "1" ignoring case. For any other status,
                    // or an unsuccessful HTTP reply, no header is shown and only
                    // isOperationRunning is reset.
                    if(response.body().getStatus().equals("0")){
                        headerNoData.setVisibility(View.VISIBLE);
                        isOperationRunning = false;
                        return;
                    }
                    else if(response.body().getStatus().equalsIgnoreCase("1")) {
                        nList = response.body().getData();
                        if(nList.size() == 0 && nList.size() <= 0){
                            recyclerView.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                        }
                        else {
                            // The swipe spinner is stopped here only when rows arrived; the
                            // refresh listener has usually stopped it already.
                            swipeContainer.setRefreshing(false);
                            // The reply's base_url is passed to the adapter as its rootUrl
                            // together with the rows.
                            String image_root_url = response.body().getBase_url();
                            setData(image_root_url);
                        }
                    }
                }
                isOperationRunning = false;
            }

            @Override
            public void onFailure(Call<GetOfsOrBuyModelList> call, Throwable throwable) {

                hideProgressDialog();
                headerServer.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Each call builds a new adapter and layout manager rather than updating the old adapter, so
     * the list always reflects the latest nList.
     */
    private void setData(String rootUrl) {
        if (nList == null || nList.size() == 0) {
            return;
        }
        adapterOfcOrBuyBack = new AdapterOfcOrBuyBack(getActivity(), nList,rootUrl);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapterOfcOrBuyBack);
    }


    /**
     * Swaps the inline progressbar layout for the list; no dialog is involved, and
     * getProgressDialog does the reverse.
     */
    private void hideProgressDialog() {
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog() {
        recyclerView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    private void swipedata() {

        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // An offline refresh only shows a toast and stops the spinner, so the current rows
                // stay on screen.
                if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    swipeContainer.setRefreshing(false);
                    return;
                }
                // The spinner is stopped right after the request is sent, not when the reply
                // arrives.
                if (Flag == 0) {
                    getOfsOrBuyBackData();
                    swipeContainer.setRefreshing(false);
                }
                if (Flag == 1) {
                    Flag = 1;
                    nList.clear();
                    getOfsOrBuyBackData();
                    swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    private void setHeader(View view) {
        View header = view.findViewById(R.id.header);
        ImageView ivLogo =header.findViewById(R.id.ivLogo);
        TextView tvCName = header.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        // The title is a fixed string, unlike PastIPOFragment, which takes it as a parameter.
        tvCName.setText("OfsOrBuyBack");
    }

    private void declaration(View view) {
        tvBrodcastMessage = view.findViewById(R.id.tvBrodcastMessage);
        ll_news = view.findViewById(R.id.ll_news);
        recyclerView = view.findViewById(R.id.rvBuyBack);
        progressbar = view.findViewById(R.id.progressbar);
        tv_records = view.findViewById(R.id.tv_records);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        // The list and the record-count text start hidden; a load shows the list again through
        // hideProgressDialog.
        recyclerView.setVisibility(View.GONE);
        tv_records.setVisibility(View.GONE);
        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);
        // The retry button is looked up inside the internet header, so it is only reachable while
        // that header is shown.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerInternet.setVisibility(View.GONE);
                getOfsOrBuyBackData();
            }
        });
        getOfsOrBuyBackData();
    }


}
