/*
 * Loads a news list from the server and shows it in a RecyclerView with pull-to-refresh.
 * declaration wires the views and starts the first request. getNewsData checks connectivity,
 * clears stale headers, then calls ApiClient.News. Its callback chooses between the list, the
 * no-data header and the server-error header. nList holds the fetched items and is replaced by
 * each successful reply, after which setData builds a new adapter over it. Flag selects between a
 * first load, which shows the progress bar, and a refresh, which empties the list first.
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
import com.app.ipoguru.adapters.AdapterNews;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.NewsModelList;
import com.app.ipoguru.models.NewsResModel;
import com.app.ipoguru.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment
{

    RecyclerView recyclerView;
    public AdapterNews customAdapter;
    /**
     * Set to true just before each request and back to false in onResponse.
     */
    public boolean isOperationRunning = false;
    LinearLayout ll_news;
    private List<NewsResModel> nList = new ArrayList<>();

    IPOGURU mApp;
    TextView tvBrodcastMessage, tv_records;
    LinearLayout progressbar;
    View headerServer, headerInternet, headerNoData;
    ProgressDialog pD;
    NewsModelList mNews;
    private String strBrodcastMessage, strBrodcastMessageStatus;
    private Button btnAgain;
    SwipeRefreshLayout swipeContainer;
    /**
     * 0 selects a first load, which shows the progress bar and keeps the list; 1 selects a
     * refresh, which clears the list instead. It starts at 0.
     */
    int Flag = 0;
    Context context = getActivity();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_news, container, false);
        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(),"NewsFragment");

        // declaration starts the first request, so setHeader and swipedata run while it is already
        // in flight; the callback only touches views found in declaration.
        declaration(view);
        setHeader(view);
        swipedata();
        return view;

    }

    private void declaration(View view)
    {
        tvBrodcastMessage = view.findViewById(R.id.tvBrodcastMessage);
        ll_news = view.findViewById(R.id.ll_news);
        recyclerView = view.findViewById(R.id.rvNews);
        progressbar = view.findViewById(R.id.progressbar);
        tv_records = view.findViewById(R.id.tv_records);
        swipeContainer = view.findViewById(R.id.swipeContainer);

        // The list and the record text start hidden; hideProgressDialog shows the list once a
        // reply or an offline check completes.
        recyclerView.setVisibility(View.GONE);
        tv_records.setVisibility(View.GONE);

        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);




        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        // Retry hides the offline header and repeats the full load, which checks the connection
        // again and shows the header again if the device is still offline.
        btnAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                headerInternet.setVisibility(View.GONE);
                getNewsData();
            }
        });

        getNewsData();


    }

    private void setHeader(View view)
    {
        View header = view.findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        TextView tvCName = header.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvCName.setText("News");
    }

    private void swipedata()
    {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline refresh stops the spinner at once and only shows a toast; the current
                // list stays as it is.
                if (getActivity()!=null && !connectionManager.checkInternetConnection(getActivity())) {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    swipeContainer.setRefreshing(false);
                } else {

                    // The spinner is stopped right after the request starts, not when the reply
                    // arrives, so it disappears before new data is shown.
                    if (Flag == 0) {
                        getNewsData();
                        swipeContainer.setRefreshing(false);
                    }
                    if (Flag == 1) {
                        Flag = 1;
                        // In refresh mode the list is emptied and the adapter notified, so old
                        // items vanish at once; setData later installs a new adapter over the
                        // fetched list.
                        nList.clear();
                        getNewsData();
                        swipeContainer.setRefreshing(false);
                        customAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    private void getNewsData()
    {
        // When the fragment is detached the connectivity check is skipped and the request still
        // goes ahead.
        if(getActivity()!=null)
        {
            if (!connectionManager.checkInternetConnection(getActivity())) {
                hideProgressDialog();
                headerInternet.setVisibility(View.VISIBLE);
                return;
            }
        }
        // A header from an earlier load goes; the reply shows the one that applies now.
        headerInternet.setVisibility(View.GONE);
        headerServer.setVisibility(View.GONE);
        headerNoData.setVisibility(View.GONE);


        // Example: with Flag 0 the list is hidden behind the progress bar; with Flag 1 the visible
        // list is emptied instead and the progress bar stays hidden.
        if (Flag == 0)
        {
            getProgressDialog();
        }
        else
        {
            nList.clear();

        }

        isOperationRunning = true;
        ApiClient.News(new Callback<NewsModelList>()
        {
            @Override
            public void onResponse(Call<NewsModelList> call, Response<NewsModelList> response)
            {
                // The progress bar goes and the list view is shown on every reply before the body
                // is checked, so a no-data reply shows the empty list together with the no-data
                // header.
                hideProgressDialog();
                if (response == null)
                {
                    Log.e("Message", response.message() + "");
                    recyclerView.setVisibility(View.GONE);
                    tv_records.setVisibility(View.VISIBLE);
                    isOperationRunning = false;
                }
                else
                {
                    if (response.isSuccessful())
                    {
                        mNews = response.body();
                        Log.e("News Ipo Message --", "" + response.body().getMessage());
                        String status = response.body().getStatus();
                        // Status null or "0" means there is nothing to show and "1" carries data;
                        // any other value changes nothing visible beyond hiding the progress bar.
                        if (status == null || status.equalsIgnoreCase("0"))
                        {
                            headerNoData.setVisibility(View.VISIBLE);
                            isOperationRunning = false;
                            return;
                        }
                        else if (status != null && status.equalsIgnoreCase("1"))
                        {
                            // The reply's list replaces nList instead of being appended, so the
                            // earlier clear only matters until this point.
                            nList = response.body().getData();
                            if (nList.size() == 0 && nList.size() <= 0)
                            {
                                recyclerView.setVisibility(View.GONE);
                                headerNoData.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // setData returns early on an empty list, so only this branch
                                // builds the adapter.
                                swipeContainer.setRefreshing(false);
                                setData();

                            }
                        }
                    }
                    isOperationRunning = false;
                }
            }

            @Override
            public void onFailure(Call<NewsModelList> call, Throwable t)
            {
                // Network or parsing failures show the server header; the list view stays visible
                // because hideProgressDialog runs first.
                hideProgressDialog();
                headerServer.setVisibility(View.VISIBLE);
            }
        });
    }


    private void setData()
    {
        if (nList == null || nList.size() == 0)
        {
            return;
        }

        // A new adapter and layout manager are created on every successful load, replacing the
        // previous ones instead of updating them.
        customAdapter = new AdapterNews(getActivity(), nList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(customAdapter);

    }


    /**
     * Both helpers only swap visibility between the list and the progress bar layout; the pD
     * dialog is not used by either.
     */
    private void hideProgressDialog()
    {
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void getProgressDialog()
    {
        recyclerView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
}
