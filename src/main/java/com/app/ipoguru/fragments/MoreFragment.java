/*
 * Builds a menu screen with a titled header, rows that open other activities, a share action, a
 * disclaimer dialog and a version label. onCreateView sets up the header, wires the rows in
 * declaration, then applies the developer-option visibility. onResume refreshes the notification
 * badge from a count read through SharedPrefManager. The version label also works as a hidden
 * switch: each tap raises a stored tap counter and re-checks it, so the developer row can appear
 * while the screen is open.
 */
package com.app.ipoguru.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.activity.AllotmentStatusActivity;
import com.app.ipoguru.activity.DeveloperOptionActivity;
import com.app.ipoguru.activity.FaqActivity;
import com.app.ipoguru.activity.FeedbackActivity;
import com.app.ipoguru.activity.NotificationActivity;
import com.app.ipoguru.activity.TrackerActivity;
import com.app.ipoguru.utils.SharedPrefManager;
import com.app.ipoguru.utils.utils;
import com.ligl.android.widget.iosdialog.IOSDialog;

public class MoreFragment extends Fragment
{

    IPOGURU mApp;
    LinearLayout ll_developer,ll_share,ll_faq,ll_feedback,ll_about,ll_allotmentstatus,ll_notificaton,ll_ipotracker,ll_disclaimer;
    String PackageName;
    TextView tvNotification,tvBrodcastMessage,tvVersion;
    private String versionName;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_more, container, false);
        IPOGURU.getInstance().crashlytics(getActivity());
        IPOGURU.getInstance().analytics(getActivity(),"MoreFragment");
        setHeader(view);

        // declaration must run before manageDeveloperOption, because the latter sets the
        // visibility of ll_developer, which declaration looks up.
        declaration(view);
        manageDeveloperOption();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The badge is refreshed on every resume, so it reflects a count changed while another
        // screen was on top.
        notiCount();
    }

    // Developer option appears after the version label was tapped five times
    private void manageDeveloperOption()
    {
        // Reads countInc straight from the IPOWatch_SharedPref file, while the tap handler raises
        // it through SharedPrefManager; both must refer to the same file and key for taps to take
        // effect.
        SharedPreferences prefs = getActivity().getSharedPreferences("IPOWatch_SharedPref", Context.MODE_PRIVATE);
        int countInc = prefs.getInt("countInc", 0); //0 is the default value.

        // A stored count of 4 keeps the row gone; 5 or more shows it, and it stays shown on later
        // visits unless the stored count is lowered.
        if(countInc >=5)
        {
            ll_developer.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_developer.setVisibility(View.GONE);
        }
    }

    private void declaration(View view)
    {
        // The package name is kept for the share text, which builds this app's store link from it.
        PackageName = getActivity().getPackageName();

        tvBrodcastMessage=view.findViewById(R.id.tvBrodcastMessage);
        ll_ipotracker =view.findViewById(R.id.ll_ipotracker);
        ll_allotmentstatus =view.findViewById(R.id.ll_allotmentstatus);
        ll_feedback = view.findViewById(R.id.ll_feedback);
        ll_about = view.findViewById(R.id.ll_about);
        ll_faq = view.findViewById(R.id.ll_faq);
        ll_share = view.findViewById(R.id.ll_share);
        ll_disclaimer =view.findViewById(R.id.ll_disclaimer);
        ll_notificaton=view.findViewById(R.id.ll_notificaton);
        ll_developer= view.findViewById(R.id.ll_developer);
        tvVersion= view.findViewById(R.id.tvVersion);
        tvNotification= view.findViewById(R.id.tvNotification);

        utils.OnClickAnim(tvVersion);
        tvVersion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each tap updates the stored count and then re-evaluates visibility at once, so
                // the developer row appears on the tap that reaches the threshold.
                SharedPrefManager.getInstance(getActivity()).increaseTapCount("countInc");

                manageDeveloperOption();

            }
        });

        utils.OnClickAnim(ll_ipotracker);
        // The tracker row is always hidden here, so its listener below cannot be triggered from
        // this screen.
        ll_ipotracker.setVisibility(View.GONE);
        ll_ipotracker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getActivity(),TrackerActivity.class));
            }
        });


        utils.OnClickAnim(ll_allotmentstatus);
        ll_allotmentstatus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getActivity(),AllotmentStatusActivity.class));
            }
        });

        utils.OnClickAnim(ll_notificaton);
        ll_notificaton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });

        utils.OnClickAnim(ll_feedback);
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });


        utils.OnClickAnim(ll_developer);
        ll_developer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DeveloperOptionActivity.class));

            }
        });


        utils.OnClickAnim(ll_about);
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        utils.OnClickAnim(ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same text serves as the subject, the body and the chooser title; the package
                // name makes the link point at this app's listing.
                String shareText =" Get latest information on upcoming IPOs here : "+ "https://play.google.com/store/apps/details?id="+PackageName;
                Log.e("MoreFragment", "--"+shareText);
                Intent sendInt = new Intent(Intent.ACTION_SEND);
                sendInt.setType("text/plain");
                sendInt.putExtra(Intent.EXTRA_SUBJECT, shareText);
                sendInt.putExtra(Intent.EXTRA_TEXT, shareText);
                // Wrapping the intent in a chooser makes the system show the app picker on each
                // share instead of using a remembered default.
                startActivity(Intent.createChooser(sendInt, shareText));
            }
        });


        utils.OnClickAnim(ll_faq);
        ll_faq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getActivity(), FaqActivity.class));
            }
        });


        utils.OnClickAnim(ll_disclaimer);
        ll_disclaimer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The disclaimer is a modal dialog whose single OK button only dismisses it;
                // nothing is stored, so it shows again on every tap.
                new IOSDialog.Builder(getActivity()).setMessage("All the content here is for educational purposes only. This app  has published the content to encourage people interested in stock trading. This app  is not responsible for any loss arising from the trading after studying / reading the content from this app.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // The version label is filled from the installed package info; a null result from
        // getPackageInfo would throw on the next line.
        PackageInfo packageInfo = IPOGURU.getPackageInfo(getActivity());
        versionName = packageInfo.versionName;
        tvVersion.setText("Version "+versionName);

    }




    private void notiCount()
    {

        int notiCount = SharedPrefManager.getInstance(getActivity()).getIntPref("notiCount");
        // Only a positive count is written to the badge and shows it; 0 or below hides it.
        if (notiCount!=0 && notiCount > 0)
        {
            tvNotification.setText(""+notiCount);
            tvNotification.setVisibility(View.VISIBLE);
        }
        else
        {
            tvNotification.setVisibility(View.GONE);
        }
    }

    private void setHeader(View view)
    {
        // The header views come from the included header layout; ivBack is looked up but left
        // unchanged here.
        View header = view.findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvCName.setText("More");
    }
}
