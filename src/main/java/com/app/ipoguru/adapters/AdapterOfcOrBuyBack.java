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
import com.app.ipoguru.models.GetOfBuyResModel;
import com.app.ipoguru.models.NewsResModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one card per offer or buyback entry. Each labelled field's row is hidden when its value is
 * empty.
 */
public class AdapterOfcOrBuyBack extends RecyclerView.Adapter<AdapterOfcOrBuyBack.MyViewHolder> {

    Context context;
    String BaseUrl;
    Newsinterfacelistener click;
    private List<GetOfBuyResModel> newsList;

    /**
     * The list is kept by reference, so changes the caller makes show after a notify call.
     */
    public AdapterOfcOrBuyBack(Context context, List<GetOfBuyResModel> pastIpoList, String baseUrl) {
        this.context = context;
        this.newsList = pastIpoList;
        this.BaseUrl = baseUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_past_ofcorbuyback, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Every field is shown with a ": " prefix except the company name, record date and other
        // details. Each getter used below is dereferenced directly, so the model must supply
        // non-null strings for them.
        holder.tvCname.setText(newsList.get(position).getCompany_name());
        holder.Date.setText(newsList.get(position).getRecord_date());
        // The type is upper-cased only for display, so "buy_back" shows as ": BUY_BACK". The
        // comparison below ignores case and sees the raw value.
        holder.tvtype.setText(": "+newsList.get(position).getType().toUpperCase());
        holder.tvFloorPrice.setText(": "+newsList.get(position).getFloor_price());
        holder.tvRetails.setText(": "+newsList.get(position).getRetails());
        holder.tvNonRetail.setText(": "+newsList.get(position).getNon_retail());
        holder.tvOpenDate.setText(": "+newsList.get(position).getOpen_date());
        holder.tvCloseDate.setText(": "+newsList.get(position).getClose_date());
        holder.tvOtherDetails.setText(newsList.get(position).getOther_details());
        holder.tvTotalSize.setText(": "+newsList.get(position).getTotal_size());
        // Holders are recycled, so each row's visibility is set both ways on every bind. Without
        // the else branch, a row that once showed the buyback line would keep showing it for other
        // types.
        if (newsList.get(position).getType().equalsIgnoreCase("buy_back")){
            LayoutShow(holder.ll_typebuyback,true);
            holder.tvtypeBuyback.setText(": "+newsList.get(position).getType_of_buyback());
        }else {
            LayoutShow(holder.ll_typebuyback,false);
        }
        // Total size is hidden when it is empty or is the literal text "null" in any case. The
        // other fields below hide only when empty.
        if (newsList.get(position).getTotal_size().equalsIgnoreCase("") ||newsList.get(position).getTotal_size().equalsIgnoreCase("null") ||newsList.get(position).getTotal_size().length() == 0){
            LayoutShow(holder.llTotalSize,false);
        }else {
            LayoutShow(holder.llTotalSize,true);
        }
        if (newsList.get(position).getType().equalsIgnoreCase("") || newsList.get(position).getType().length() == 0){
            LayoutShow(holder.llType,false);
        }else {
            LayoutShow(holder.llType,true);
        }
        if (newsList.get(position).getFloor_price().equalsIgnoreCase("") || newsList.get(position).getFloor_price().length() == 0){
            LayoutShow(holder.llFloorPrice,false);
        }else {
            LayoutShow(holder.llFloorPrice,true);
        }
        if (newsList.get(position).getRetails().equalsIgnoreCase("") || newsList.get(position).getRetails().length() == 0){
            LayoutShow(holder.llRetails,false);
        }else {
            LayoutShow(holder.llRetails,true);
        }
        if (newsList.get(position).getNon_retail().equalsIgnoreCase("") || newsList.get(position).getNon_retail().length() == 0){
            LayoutShow(holder.llNonRetails,false);
        }else {
            LayoutShow(holder.llNonRetails,true);
        }
        if (newsList.get(position).getOpen_date().equalsIgnoreCase("") || newsList.get(position).getOpen_date().length() == 0){
            LayoutShow(holder.llOpenDate,false);
        }else {
            LayoutShow(holder.llOpenDate,true);
        }
        if (newsList.get(position).getClose_date().equalsIgnoreCase("") || newsList.get(position).getClose_date().length() == 0){
            LayoutShow(holder.llCloseDate,false);
        }else {
            LayoutShow(holder.llCloseDate,true);
        }
        if (newsList.get(position).getOther_details().equalsIgnoreCase("") || newsList.get(position).getOther_details().length() == 0){
            LayoutShow(holder.llOtherDetails,false);
        }else {
            LayoutShow(holder.llOtherDetails,true);
        }
        if(newsList.get(position).getCompany_logo() != null && newsList.get(position).getCompany_logo().length() != 0 && !newsList.get(position).getCompany_logo().equalsIgnoreCase("")){
            String product_img = BaseUrl+newsList.get(position).getCompany_logo();
            Picasso.get().load(product_img).into(holder.ivLogo);
        } else {
            Picasso.get().cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageDrawable(null);
        }
    }

    /**
     * GONE also removes the row's space from the layout, so hidden fields leave no blank lines.
     */
    private void LayoutShow(View ll_typebuyback, boolean b) {
        if (b){
            ll_typebuyback.setVisibility(View.VISIBLE);
        }else {
            ll_typebuyback.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows instead of failing.
        if (newsList == null)
            return 0;
        else
            return newsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCname,tvIssuedate,tvRating,tvFloorPrice,tvRetails,tvNonRetail,tvOpenDate,tvCloseDate,tvOtherDetails,tvTotalSize,tvtypeBuyback,tvtype,Date;
        LinearLayout ll_typebuyback,llType,llTotalSize,llFloorPrice,llRetails,llNonRetails,llOpenDate,llCloseDate,llOtherDetails;
        ImageView ivLogo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCname = itemView.findViewById(R.id.tvCName);
            tvFloorPrice = itemView.findViewById(R.id.tvFloorPrice);
            tvRetails = itemView.findViewById(R.id.tvRetails);
            Date = itemView.findViewById(R.id.Date);
            tvtype = itemView.findViewById(R.id.tvtype);
            tvtypeBuyback = itemView.findViewById(R.id.tvtypeBuyback);
            tvTotalSize = itemView.findViewById(R.id.tvTotalSize);
            tvOpenDate = itemView.findViewById(R.id.tvOpenDate);
            tvCloseDate = itemView.findViewById(R.id.tvCloseDate);
            tvOtherDetails = itemView.findViewById(R.id.tvOtherDetails);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvNonRetail = itemView.findViewById(R.id.tvNonRetail);
            llType = itemView.findViewById(R.id.llType);
            ll_typebuyback = itemView.findViewById(R.id.ll_typebuyback);
            llTotalSize = itemView.findViewById(R.id.llTotalSize);
            llFloorPrice = itemView.findViewById(R.id.llFloorPrice);
            llRetails = itemView.findViewById(R.id.llRetails);
            llNonRetails = itemView.findViewById(R.id.llNonRetails);
            llOpenDate = itemView.findViewById(R.id.llOpenDate);
            llCloseDate = itemView.findViewById(R.id.llCloseDate);
            llOtherDetails = itemView.findViewById(R.id.llOtherDetails);
        }
    }
    public interface Newsinterfacelistener {
        void shareclick(List<NewsResModel> newsList, NewsResModel newsResModel, int position);
    }
}
