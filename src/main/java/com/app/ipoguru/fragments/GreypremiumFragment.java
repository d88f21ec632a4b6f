/*
 * Lists companies fetched from the server in a RecyclerView and opens a details screen for the
 * tapped row; it is built on the platform android.app.Fragment rather than the AndroidX one.
 * onCreateView wires the views, starts the first fetch through getGreyCompanyData and sets up
 * pull-to-refresh, which fetches again. getGreyCompanyData checks connectivity and shows the
 * progress panel; its Retrofit callback then either picks a header to show or passes the list and
 * base URL to setData, which builds a fresh adapter. The fragment itself is the adapter's click
 * listener, so taps come back to onclick.
 */
package com.app.ipoguru.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.activity.GreyPremiumCompanyDetailsActivity;
import com.app.ipoguru.adapters.AdapterGreyPremiumCompany;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.CompanyResModelList;
import com.app.ipoguru.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreypremiumFragment extends Fragment implements AdapterGreyPremiumCompany.interfacelistener {

    RecyclerView recyclerView;
    /**
     * Replaced by the list in each successful response rather than filled in place.
     */
    List<CompanyResModelList.CompanyResModel> GreyPremiumCompanyList = new ArrayList<>();
    AdapterGreyPremiumCompany greyPremiumCompanyAdapter;
    CompanyResModelList mGreyPremiumCompanyResModel;
    LinearLayout progressbar, ll_pastipo;
    SwipeRefreshLayout swipeContainer;
    View headerServer, headerInternet, headerNoData;
    private Button btnAgain;
    TextView tvBrodcastMessage, tv_records;
    /**
     * Decides whether a load shows the progress panel (when 0) and which refresh branch runs.
     */
    int Flag = 0;
    IPOGURU mApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grey_premium, container, false);

        // The application object is reached by casting the activity's application context.
        mApp = (IPOGURU) getActivity().getApplicationContext();
        mApp.getInstance().crashlytics(getActivity());
        mApp.getInstance().analytics(getActivity(), "GreyPriumFragment");

        // declaration must run first, because the fetch's offline check and its callback use the
        // views it finds.
        declaration(view);
        getGreyCompanyData();
        swipedata();
        return view;
    }

    private void declaration(View view) {
        tvBrodcastMessage = view.findViewById(R.id.tvBrodcastMessage);
        recyclerView = view.findViewById(R.id.rvGreyCompnay);
        ll_pastipo = view.findViewById(R.id.ll_pastipo);
        tv_records = view.findViewById(R.id.tv_records);

        swipeContainer = view.findViewById(R.id.swipeContainer);

        // The list stays hidden until a reply arrives and hideProgressDialog shows it.
        recyclerView.setVisibility(View.GONE);
        tv_records.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progressbar);
        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);

        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the offline header; getGreyCompanyData checks connectivity again and
                // shows the header again if still offline.
                headerInternet.setVisibility(View.GONE);
                getGreyCompanyData();
            }
        });

    }


    private void swipedata() {

        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        //Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // With no activity attached, the connectivity check is skipped and the refresh
                // goes on.
                if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                    return;
                }

                if (Flag == 0) {
                    getGreyCompanyData();
                    // The spinner stops as soon as the request is sent, not when its reply
                    // arrives.
                    swipeContainer.setRefreshing(false);
                }
                if (Flag == 1) {
                    Flag = 1;
                    GreyPremiumCompanyList.clear();
                    getGreyCompanyData();
                    swipeContainer.setRefreshing(false);
                    greyPremiumCompanyAdapter.notifyDataSetChanged();
                }


            }
        });
    }


    /**
     * Outcomes: a status of "0" or an empty list shows the no-data header; a non-empty list under
     * status "1" goes to setData; an HTTP error or a failure shows the server header; any other
     * status shows no header.
     */
    private void getGreyCompanyData() {

        if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
            hideProgressDialog();
            headerInternet.setVisibility(View.VISIBLE);
            return;
        }

        // A header from an earlier load goes; the reply shows the one that applies now.
        headerInternet.setVisibility(View.GONE);
        headerServer.setVisibility(View.GONE);
        headerNoData.setVisibility(View.GONE);
        if (Flag == 0) {
            // Only when Flag is 0 does the load cover the list with the progress panel.
            getProgressDialog();
        }

        ApiClient.getCompanies(new Callback<CompanyResModelList>() {
            @Override
            public void onResponse(Call<CompanyResModelList> call, Response<CompanyResModelList> response) {
                // Runs before the status is read, so the recycler is made visible on every reply
                // before any header is chosen.
                hideProgressDialog();
                if (response.isSuccessful()) {

                    mGreyPremiumCompanyResModel = response.body();
                    Log.e("ComapanyList --", "" + response.body().toString());

                    String status = response.body().getStatus();

                    // A status of "0" shows only the no-data header and stops there.
                    if (status.equals("0")) {
                        headerNoData.setVisibility(View.VISIBLE);
                        return;
                    }

                    if (status.equalsIgnoreCase("1")) {
                        GreyPremiumCompanyList = response.body().getData();

                        // Both tests reduce to an empty list, which hides the recycler and shows
                        // the no-data header.
                        if (GreyPremiumCompanyList.size() == 0 && GreyPremiumCompanyList.size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            swipeContainer.setRefreshing(false);
                            // The base URL is passed unchanged to the adapter together with the
                            // list.
                            String base_url = response.body().getBase_url();
                            setData(GreyPremiumCompanyList, base_url);
                        }

                    }


                } else {
                    // An unsuccessful HTTP response is logged and shows the server header.
                    Log.e("response --", "null");
                    headerServer.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<CompanyResModelList> call, Throwable t) {
                // Network and conversion errors land here: the server header appears and the
                // progress panel goes.
                headerServer.setVisibility(View.VISIBLE);
                hideProgressDialog();
            }
        });
    }

    /**
     * Reads the id from the passed list at the given position, not from mCompanyResModel, and
     * sends it to the details screen as the "cId" extra.
     */
    @Override
    public void onclick(List<CompanyResModelList.CompanyResModel> GreyPremiumCompanyList, CompanyResModelList.CompanyResModel mCompanyResModel, int position) {

        String id = GreyPremiumCompanyList.get(position).getId();

        Intent i = new Intent(getActivity(), GreyPremiumCompanyDetailsActivity.class);
        i.putExtra("cId", id);
        getActivity().startActivity(i);
    }

    /**
     * Null or empty input returns early and leaves any earlier adapter in place; otherwise each
     * call builds a new adapter and layout manager and attaches them.
     */
    private void setData(final List<CompanyResModelList.CompanyResModel> greyPremiumCompanyList, String base_ur) {

        if (greyPremiumCompanyList == null || greyPremiumCompanyList.size() == 0) {
            return;
        }

        greyPremiumCompanyAdapter = new AdapterGreyPremiumCompany(getActivity(), greyPremiumCompanyList, base_ur, this);
        // Tells the RecyclerView that its own size does not change with the adapter's content, so
        // it can skip a relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(greyPremiumCompanyAdapter);

        greyPremiumCompanyAdapter.notifyDataSetChanged();

    }

    /**
     * Paired with getProgressDialog: the two toggle between the list and the progress panel so
     * that one of them is visible.
     */
    private void hideProgressDialog() {

        recyclerView.setVisibility(View.VISIBLE);

        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog() {

        recyclerView.setVisibility(View.GONE);

        progressbar.setVisibility(View.VISIBLE);
    }


}
