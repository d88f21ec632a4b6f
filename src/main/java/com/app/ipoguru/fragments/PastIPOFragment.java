/*
 * Loads a list of IPO rows from ApiClient.getIpo and shows them through AdapterPastIPO. The
 * adapter calls back into this fragment, which acts as its interfacelistener. A tapped row opens
 * InformationActivity, a rating tap opens ReviewActivity, and a share tap builds a text message
 * and opens a share chooser. Both activity launches pick one image URL: the row's ipoimg under the
 * reply's base_url, or else its company_img under company_base_url. Headers for no internet,
 * server failure and no data replace the list when a load cannot show rows.
 */
package com.app.ipoguru.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.app.ipoguru.activity.InformationActivity;
import com.app.ipoguru.activity.ReviewActivity;
import com.app.ipoguru.adapters.AdapterPastIPO;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.PastIpoModelList;
import com.app.ipoguru.models.PastIpoResModel;
import com.app.ipoguru.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter gets this fragment as its listener in setData, so the three overrides below receive
 * the tapped row and both base URLs.
 */
public class PastIPOFragment extends Fragment implements AdapterPastIPO.interfacelistener {

    ProgressDialog pD;
    Context ctx;
    private AdapterPastIPO PastIpoAdapter;

    LinearLayout progressbar, ll_pastipo;
    RecyclerView recyclerView;
    TextView tv_records;
    private TextView tvBrodcastMessage;
    IPOGURU mApp;
    PastIpoModelList mPastIpo;
    SwipeRefreshLayout swipeContainer;

    /**
     * These fields are overwritten on every row tap and only feed the extras of the intent built
     * in that same call.
     */
    String id;
    String cName;
    String issueDate;
    String offerPrice;
    String minApp;

    /**
     * Holds the rows of the last successful load; a reply with status "1" replaces it with its own
     * list.
     */
    List<PastIpoResModel> upcomingList = new ArrayList<>();
    View headerInternet, headerServer, headerNoData;
    private Button btnAgain;

    int Flag = 0;
    Context context = getActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_past_ipo, container, false);
        // The application context is cast to IPOGURU, so the manifest's application class must be
        // IPOGURU or a subclass.
        mApp = (IPOGURU) getActivity().getApplicationContext();
        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(), "PastIPOFragment");
        // declaration ends by showing the progress bar, getUpcomingData then sends the request,
        // and swipedata binds the refresh listener to the swipeContainer that declaration looked
        // up.
        setHeader(view, "Past");
        declaration(view);
        getUpcomingData();
        swipedata();
        return view;
    }

    private void setHeader(View view, String Ipo) {
        View header = view.findViewById(R.id.header);
        ImageView ivLogo =header.findViewById(R.id.ivLogo);
        TextView tvCName = header.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvCName.setText(Ipo);
    }

    @Override
    public void onclick(List<PastIpoResModel> eventModels, PastIpoResModel eventModel, int position, String ipoImageURL, String clogourl) {
        // The id is turned into a String, so the receiving activity has to read the "ID" extra as
        // a string.
        id = String.valueOf(eventModel.getId());
        cName = eventModel.getIssuercompany();
        issueDate = eventModel.getIssuedate();
        offerPrice = eventModel.getOfferprice();
        minApp = eventModel.getMinimumordersize();

        String imgUrl = eventModel.getIpoimg();
        String companyUrl = eventModel.getCompany_img();
        String imageURL = null;

        // The IPO image takes precedence over the company logo. For example, with base B and
        // ipoimg "a.png" the URL is B + "a.png". With an empty ipoimg and company_img "c.png", it
        // is the company base + "c.png". With both empty, imageURL stays null.
        if((imgUrl != null) && (imgUrl.length()>0))
        {
            if((ipoImageURL+imgUrl) != null && (ipoImageURL+imgUrl).length()>0)
            {
                imageURL = ipoImageURL+imgUrl;
            }
        }else if(companyUrl != null && companyUrl.length()>0)
        {
            if((clogourl+companyUrl) != null && (clogourl+companyUrl).length()>0)
            {
                imageURL = clogourl+companyUrl;
            }
        }


        Intent in = new Intent(getActivity(), InformationActivity.class);
        in.putExtra("ID", id);
        in.putExtra("CNAME", cName);
        in.putExtra("ISSUEDATE", issueDate);
        in.putExtra("OFFERPRICE", offerPrice);
        in.putExtra("MINAPP", minApp);
        // The "image" extra is added only when one of the two rules above produced a URL, so the
        // activity must cope with it being absent.
        if(imageURL != null && imageURL.length()>0)
        {
            in.putExtra("image",imageURL);
        }
        getActivity().startActivity(in);

    }

    @Override
    public void onclickrating(List<PastIpoResModel> eventModels, PastIpoResModel eventModel, int position, String ipoImageURL, String clogourl) {
        // Uses the same image rule as onclick, but different extra keys: lower-case "id",
        // "company" and "ratingcount" here, against upper-case keys for InformationActivity. Each
        // set must match what its activity reads.
        cName = eventModel.getIssuercompany();
        id = String.valueOf(eventModel.getId());

        String imgUrl = eventModel.getIpoimg();
        String companyUrl = eventModel.getCompany_img();
        String imageURL = null;
        if((imgUrl != null) && (imgUrl.length()>0))
        {
            if(ipoImageURL+imgUrl != null && (ipoImageURL+imgUrl).length()>0)
            {
                imageURL = ipoImageURL+imgUrl;
            }
        }else if(companyUrl != null && companyUrl.length()>0)
        {
            if(clogourl+companyUrl != null && (clogourl+companyUrl).length()>0)
            {
                imageURL = clogourl+companyUrl;
            }
        }

        // The rating count is sent as a string, whatever type getRatingcount returns.
        String ratingCount = String.valueOf(eventModel.getRatingcount());


        Intent in = new Intent(getActivity(), ReviewActivity.class);
        in.putExtra("id", id);
        in.putExtra("ratingcount", ratingCount);
        in.putExtra("company", cName);
        if(imageURL != null && imageURL.length()>0)
        {
            in.putExtra("image",imageURL);
        }

        getActivity().startActivity(in);
    }

    @Override
    public void shareclick(List<PastIpoResModel> eventModels, PastIpoResModel eventModel, int position, String ipoImageURL, String clogourl) {
        String ipoType = eventModel.getIpotypename();
        String issuedate = eventModel.getIssuedate();
        String minimumordersize = eventModel.getMinimumordersize();
        String expectedpremium = eventModel.getExpectedpremium();
        String cname = eventModel.getIssuercompany();
        Log.e("ContentValues","IpoType--"+ipoType);
        // A null or empty type becomes "IPO". With company C and issue date D, the text starts
        // "IPO of C is open on D.".
        String msg = ((ipoType == null || ipoType.length() == 0) ? "IPO" : ipoType)
                + " of "+cname+" is open on "+ issuedate + ".";
        // The lot size and premium are appended only when present and not "not available" in any
        // letter case. With 100 and 20, the text ends "D. minimum lot size is 100 and expected
        // premium is 20.".
        if(minimumordersize != null && minimumordersize.length() != 0 && !minimumordersize.toLowerCase().equalsIgnoreCase("not available")){
            msg = msg + " minimum lot size is "+ minimumordersize;
        }
        if(expectedpremium != null && expectedpremium.length() != 0 && !expectedpremium.toLowerCase().equalsIgnoreCase("not available")){
            msg = msg + " and expected premium is "+ expectedpremium + ".";
        }

        // The same message serves as the subject, the body and the chooser title.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, msg);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(sharingIntent, msg));
    }

    /**
     * Builds a new adapter for each load, passing both base URLs so rows and taps can form image
     * addresses.
     */
    private void setData(List<PastIpoResModel> upcomingList, String ipoImageURL, String clogourl) {
        if (upcomingList == null || upcomingList.size() == 0) {
            return;
        }
        PastIpoAdapter = new AdapterPastIPO(getActivity(), upcomingList, this, ipoImageURL, clogourl);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(PastIpoAdapter);
        PastIpoAdapter.notifyDataSetChanged();
    }

    private void hideProgressDialog() {
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog() {
        recyclerView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
    /**
     * Binds the views and the retry button, then shows the progress bar; unlike
     * OfsOrBuyBackFragment, it does not start a load itself.
     */
    private void declaration(View view) {
        tvBrodcastMessage = view.findViewById(R.id.tvBrodcastMessage);
        recyclerView = view.findViewById(R.id.rvPast);
        ll_pastipo = view.findViewById(R.id.ll_pastipo);
        tv_records = view.findViewById(R.id.tv_records);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        recyclerView.setVisibility(View.GONE);
        tv_records.setVisibility(View.GONE);
        progressbar = view.findViewById(R.id.progressbar);
        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerInternet.setVisibility(View.GONE);
                getUpcomingData();
            }
        });
        getProgressDialog();
    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    swipeContainer.setRefreshing(false);
                    return;
                }
                // The spinner is stopped as soon as the request is sent, not when the reply
                // arrives.
                if (Flag == 0) {
                    getUpcomingData();
                    swipeContainer.setRefreshing(false);
                }
                // This branch replaces upcomingList with a fresh empty list before reloading and
                // then notifies the current adapter.
                if (Flag == 1) {
                    Flag = 1;
                    upcomingList.clear();
                    upcomingList = new ArrayList<>();
                    getUpcomingData();
                    swipeContainer.setRefreshing(false);
                    PastIpoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getUpcomingData() {

        if (getActivity() != null && !connectionManager.checkInternetConnection(getActivity())) {
            hideProgressDialog();
            headerInternet.setVisibility(View.VISIBLE);
            return;
        }
        // A header from an earlier load goes; the reply shows the one that applies now.
        headerInternet.setVisibility(View.GONE);
        headerServer.setVisibility(View.GONE);
        headerNoData.setVisibility(View.GONE);
        // With Flag 0, every load hides the list behind the progress bar until the callback runs.
        if (Flag == 0)
            getProgressDialog();
        ApiClient.getIpo(new Callback<PastIpoModelList>() {
            @Override
            public void onResponse(Call<PastIpoModelList> call, Response<PastIpoModelList> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.e("Message", "" + response.message());
                    mPastIpo = response.body();
                    Log.e("CurrentUpcoming---", "" + response.body().getData());
                    String status = response.body().getStatus();
                    // A null or "0" status, and any status other than "1", shows the no-data
                    // header. A failed HTTP response shows the server header.
                    if (status == null || status.equals("0")) {
                        headerNoData.setVisibility(View.VISIBLE);
                        return;
                    } else if (status != null && status.equalsIgnoreCase("1")) {
                        // The new list replaces upcomingList and is also passed to setData, so the
                        // field and the adapter hold the same rows.
                        upcomingList = response.body().getData();
                        if(upcomingList == null || upcomingList.size()<= 0) {
                            headerNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        else {
                            // base_url prefixes ipoimg and company_base_url prefixes company_img
                            // when the row handlers build an image URL.
                            String ipoImageURL = response.body().getBase_url();
                            String clogourl = response.body().getCompany_base_url();
                            swipeContainer.setRefreshing(false);
                            setData(upcomingList, ipoImageURL, clogourl);
                        }
                    } else {
                        headerNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    headerServer.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<PastIpoModelList> call, Throwable throwable) {
                // Network or conversion failures end here: the message is logged, the progress bar
                // is hidden and the server header shown.
                Log.e("Ipo ", "Error Message- " + throwable.getMessage());
                hideProgressDialog();
                headerServer.setVisibility(View.VISIBLE);
            }
        });
    }
}
