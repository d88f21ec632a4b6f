/*
 * Shows one row per grey-market price entry with the update date, price range, kostak rate, SS
 * rate, city and other details. Each line sits in its own LinearLayout, which is hidden when its
 * value is missing. Every bind sets every line to either VISIBLE or GONE, so a recycled row keeps
 * nothing from its last entry. Three info icons open an IOSDialog that explains grey market
 * premium, kostak rate or SS rate.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.GreyPremiumResModelList.GreyPremiumtRes;
import com.app.ipoguru.utils.utils;
import com.ligl.android.widget.iosdialog.IOSDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterGreyPremiumDetails extends RecyclerView.Adapter<AdapterGreyPremiumDetails.MyViewHolder> {
    Context context;
    GreyPremiumtRes pModel;
    interfacelistener click;
    String strImageBaseUrl;
    private List<GreyPremiumtRes> greyPremiumList = new ArrayList<>();

    /**
     * The list is stored by reference, and a null list is reported as zero rows.
     */
    public AdapterGreyPremiumDetails(Context context, List<GreyPremiumtRes> greyPremiumList) {
        this.context = context;
        this.greyPremiumList = greyPremiumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_grey_premium_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GreyPremiumtRes greyPremiumtRes = greyPremiumList.get(position);
        // strUpdateDate is read before any null check. Its length is only tested after parseDate
        // returns a non-null result.
        String strUpdateDate = greyPremiumtRes.getPrice_date();
        // With a lowest of 100 and a highest of 110 this gives "100-110". llPrice is hidden only
        // when both prices are missing.
        String priceRange = greyPremiumtRes.getLowest_price()+"-"+greyPremiumtRes.getHighest_price();
        String strkostak_price = greyPremiumtRes.getKostak_price();
        String strss_price = greyPremiumtRes.getSs_price();
        String strcity_name = greyPremiumtRes.getCity_name();
        String strother_detail = greyPremiumtRes.getOther_detail();

        // Both patterns use Locale.US, so digits and separators stay the same whatever the device
        // language is.
        SimpleDateFormat srcDf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // utils.parseDate gets the raw date string and both patterns. The date line appears only
        // when it returns non-null and the raw string is non-empty. Otherwise the line is hidden.
        String parseFromDate = utils.parseDate(strUpdateDate, displayFormat, srcDf);
        if (parseFromDate != null && strUpdateDate.length() > 0) {
            holder.tvUpdatedDate.setText(parseFromDate);
            holder.llUpdatedDate.setVisibility(View.VISIBLE);
        }
        else {
            holder.llUpdatedDate.setVisibility(View.GONE);
        }
        // The whole line is shown when either bound is present, and priceRange is printed with ":
        // " in front, for example ": 100-110".
        if (greyPremiumtRes.getLowest_price() != null || greyPremiumtRes.getHighest_price() != null) {
            holder.tvPrice.setText(": "+priceRange);
            holder.llPrice.setVisibility(View.VISIBLE);

        }
        else {
            holder.llPrice.setVisibility(View.GONE);

        }
        // Kostak, SS and city values get a ": " prefix to follow their label. Other details are
        // shown without one. A recycled row shows each line again that has a value.
        if (strkostak_price != null && strkostak_price.length() > 0) {
            holder.tvKostak_price.setText(": "+strkostak_price);
            holder.llKostakPrice.setVisibility(View.VISIBLE);
        }
        else {
            holder.llKostakPrice.setVisibility(View.GONE);
        }

        if (strss_price != null && strss_price.length() > 0) {
            holder.tvSSPrice.setText(": "+strss_price);
            holder.llssPrice.setVisibility(View.VISIBLE);
        }
        else {
            holder.llssPrice.setVisibility(View.GONE);
        }
        if (strcity_name != null && strcity_name.length() > 0) {
            holder.tvCity.setText(": "+strcity_name);
            holder.llCity.setVisibility(View.VISIBLE);
        }
        else {
            holder.llCity.setVisibility(View.GONE);
        }


        if (strother_detail != null && strother_detail.length() > 0) {
            holder.tvOtherDetails.setText(strother_detail);
            holder.llOtherDetails.setVisibility(View.VISIBLE);
        }
        else {
            holder.llOtherDetails.setVisibility(View.GONE);
        }


        // Each dialog is built with the adapter's context. A dialog can only be shown from a
        // context that can host one, such as an activity.
        holder.imgPremiumPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The grey market premium dialog has a single OK button, which only dismisses it.
                new IOSDialog.Builder(context)
                        .setMessage("IPO Grey Market Premium (IPO GMP) is the premium at which the IPO shares are traded in the grey market.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int id) {
                                dialogInterface.dismiss();

                            }
                        })
                        .show();


            }
        });

        holder.imgKostakPrice.setOnClickListener(new View.OnClickListener() {  //Kostak is the rate at which you can sell the IPO application for a fixed price irrespective to you get IPO allotment or not.
            @Override
            public void onClick(final View v) {
                // Same pattern as the premium dialog, with the kostak explanation and an OK button
                // that dismisses it.
                new IOSDialog.Builder(context)
                        .setMessage("Kostak Rate is the rate at which you can sell the IPO application for a fixed price irrespective to you get IPO allotment or not.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int id) {
                                dialogInterface.dismiss();


                            }
                        })
                        .show();


            }
        });

        holder.imgSSPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The SS explanation is built from two string pieces joined with "+". Tapping OK
                // only closes the dialog.
                new IOSDialog.Builder(context)
                        .setMessage("SS(Suject to sauda) Rate is the rate at which you can sell the IPO application for a fixed price, " +
                                "and it will only consider if you get allotment.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int id) {
                                dialogInterface.dismiss();

                            }
                        })
                        .show();


            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (greyPremiumList == null) {
            return 0;
        } else {
            return greyPremiumList.size();
        }
    }

    public interface interfacelistener {

        /**
         * The signature matches the company adapter's listener: the list, the tapped entry and its
         * position.
         */
        void onclick(List<GreyPremiumtRes> greyPremiumList, GreyPremiumtRes companyResModel, int position);
    }

    /**
     * Each field line has a LinearLayout wrapper (ll…) that bind shows or hides, and a TextView
     * (tv…) that receives the value. Both are found once here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUpdatedDate ;
        TextView tvPrice ;
        TextView tvKostak_price ;
        TextView tvSSPrice ;
        TextView tvCity ;
        TextView tvOtherDetails;

        LinearLayout llUpdatedDate ;
        LinearLayout llPrice ;
        LinearLayout llKostakPrice ;
        LinearLayout llssPrice ;
        LinearLayout llCity ;
        LinearLayout llOtherDetails;

        ImageView imgPremiumPrice,imgKostakPrice,imgSSPrice;



        public MyViewHolder(View parent) {
            super(parent);

            llUpdatedDate = parent.findViewById(R.id.llUpdatedDate);
            tvUpdatedDate =parent.findViewById(R.id.tvUpdatedDate);
            llPrice = parent.findViewById(R.id.llPrice);
            tvPrice = parent.findViewById(R.id.tvPrice);
            llCity = parent.findViewById(R.id.llCity);
            llOtherDetails = parent.findViewById(R.id.llOtherDetails);
            tvCity = parent.findViewById(R.id.tvCity);
            llKostakPrice = parent.findViewById(R.id.llKostakPrice);
            tvKostak_price = parent.findViewById(R.id.tvKostak_price);
            llssPrice = parent.findViewById(R.id.llssPrice);
            tvSSPrice = parent.findViewById(R.id.tvSSPrice);
            tvOtherDetails = parent.findViewById(R.id.tvOtherDetails);

            // The three info icons are the views that bind attaches the dialog listeners to.
            imgPremiumPrice = parent.findViewById(R.id.imgPremiumPrice);
            imgKostakPrice = parent.findViewById(R.id.imgKostakPrice);
            imgSSPrice = parent.findViewById(R.id.imgSSPrice);


        }
    }
}
