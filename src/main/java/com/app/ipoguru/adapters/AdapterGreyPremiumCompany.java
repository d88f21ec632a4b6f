/*
 * Lists companies as rows showing a name and a logo, and reports row taps to a listener the caller
 * supplies. Each logo URL is the given base URL joined with the model's logo name. Picasso loads
 * it, and the bundled app logo is the fallback. The caller's list is used directly, and a null
 * list counts as empty.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.CompanyResModelList;
import com.app.ipoguru.models.CompanyResModelList.CompanyResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterGreyPremiumCompany extends RecyclerView.Adapter<AdapterGreyPremiumCompany.MyViewHolder> {
    Context context;
    CompanyResModelList.CompanyResModel pModel;
    interfacelistener click;
    String strImageBaseUrl, id, cName, offerPrice, minApp, rating, ratingcount, issueDate,expectedpremium;
    private List<CompanyResModel> GreyCompanyResModelList = new ArrayList<>();

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show on the
     * next bind.
     */
    public AdapterGreyPremiumCompany(Context context, List<CompanyResModel> GreyCompanyResModelList, String strImageBaseUrl, interfacelistener click) {
        this.context = context;
        this.GreyCompanyResModelList = GreyCompanyResModelList;
        this.strImageBaseUrl = strImageBaseUrl;
        this.click = click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_grey_premium, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row is read fresh from the list on each bind, so the name, logo and click target
        // always match the current position.
        final CompanyResModel companyResModel = GreyCompanyResModelList.get(position);

        String cName = companyResModel.getCompany_name();
        holder.tvCompanyName.setText(cName);
        // The URL is built before the check but only used when the logo name is non-empty. The
        // else branch also cancels a pending load and resets recycled rows to the app logo, so a
        // previous company's image is not left behind.
        String imgNewUrl = strImageBaseUrl + companyResModel.getCompany_logo();
        if (companyResModel.getCompany_logo() != null && companyResModel.getCompany_logo().length() > 0) {
            Picasso.get().load(imgNewUrl).into(holder.ivCompany);
        } else {
            Picasso.get().cancelRequest(holder.ivCompany);
            holder.ivCompany.setImageResource(R.mipmap.applogofinal);
        }
        // A new listener is set on every bind. It captures this bind's item and position, so a
        // recycled row never reports the company it showed before.
        holder.llGrey_Premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // click is called without a null check, so the caller must pass a listener.
                click.onclick(GreyCompanyResModelList, companyResModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (GreyCompanyResModelList == null) {
            return 0;
        } else {
            return GreyCompanyResModelList.size();
        }
    }

    public interface interfacelistener {

        /**
         * The listener gets the whole list, the tapped item and its position, which lets the
         * caller read neighbouring rows.
         */
        void onclick(List<CompanyResModel> GreyCompanyResModelList, CompanyResModel companyResModel, int position);
    }

    /**
     * Views are found once when the holder is created, so each bind only sets their text, image
     * and listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCompany;
        TextView tvCompanyName;
        private final LinearLayout llGrey_Premium;

        public MyViewHolder(View parent) {
            super(parent);
             llGrey_Premium = parent.findViewById(R.id.llGrey_Premium);
            ivCompany = parent.findViewById(R.id.ivCompany);
            tvCompanyName = parent.findViewById(R.id.tvCompanyName);

        }
    }
}
