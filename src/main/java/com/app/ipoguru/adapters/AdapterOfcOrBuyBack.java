/*
 * Renders each offer or buy-back record from a list as one RecyclerView row, filling labelled text
 * fields and a logo and hiding the label rows whose values are empty. onCreateViewHolder inflates
 * rv_past_ofcorbuyback, and MyViewHolder looks up its child views once per inflated row.
 * onBindViewHolder then fills those views for a position and calls LayoutShow to toggle each label
 * row. The list and the image base URL are fixed at construction and read on every bind.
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
import com.app.ipoguru.models.GetOfBuyResModel;
import com.app.ipoguru.models.NewsResModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterOfcOrBuyBack extends RecyclerView.Adapter<AdapterOfcOrBuyBack.MyViewHolder> {

    Context context;
    /**
     * Prefix joined to each record's company_logo value to form the address Picasso loads.
     */
    String BaseUrl;
    Newsinterfacelistener click;
    /**
     * Backing list read on every bind; it may be null, which getItemCount reports as zero rows.
     */
    private List<GetOfBuyResModel> offerList;

    public AdapterOfcOrBuyBack(Context context, List<GetOfBuyResModel> offerList, String baseUrl) {
        this.context = context;
        this.offerList = offerList;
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

        // The type, total size, floor price, retail, non-retail, open date, close date and
        // other-details values are dereferenced below with toUpperCase, equalsIgnoreCase or
        // length, so each must be non-null or the bind throws.
        holder.tvCname.setText(offerList.get(position).getCompany_name());
        holder.Date.setText(offerList.get(position).getRecord_date());
        // The type is shown upper-cased after a ': ' prefix, so a type of buy_back displays as ':
        // BUY_BACK'.
        holder.tvtype.setText(": "+offerList.get(position).getType().toUpperCase());
        holder.tvFloorPrice.setText(": "+offerList.get(position).getFloor_price());
        holder.tvRetails.setText(": "+offerList.get(position).getRetails());
        holder.tvNonRetail.setText(": "+offerList.get(position).getNon_retail());
        holder.tvOpenDate.setText(": "+offerList.get(position).getOpen_date());
        holder.tvCloseDate.setText(": "+offerList.get(position).getClose_date());
        holder.tvOtherDetails.setText(offerList.get(position).getOther_details());
        holder.tvTotalSize.setText(": "+offerList.get(position).getTotal_size());
        // Only a type equal to buy_back, ignoring case, shows the buy-back type row and fills its
        // text; any other type hides that row.
        if (offerList.get(position).getType().equalsIgnoreCase("buy_back")){
            LayoutShow(holder.ll_typebuyback,true);
            holder.tvtypeBuyback.setText(": "+offerList.get(position).getType_of_buyback());
        }else {
            LayoutShow(holder.ll_typebuyback,false);
        }
        // Total size is also hidden when it holds the literal text null, a case the other fields
        // do not check for.
        if (offerList.get(position).getTotal_size().equalsIgnoreCase("") ||offerList.get(position).getTotal_size().equalsIgnoreCase("null") ||offerList.get(position).getTotal_size().length() == 0){
            LayoutShow(holder.llTotalSize,false);
        }else {
            LayoutShow(holder.llTotalSize,true);
        }
        // Each check below sets visibility in both branches because holders are recycled: a row
        // hidden for an earlier item would otherwise stay hidden for a later item that has a
        // value.
        if (offerList.get(position).getType().equalsIgnoreCase("") || offerList.get(position).getType().length() == 0){
            LayoutShow(holder.llType,false);
        }else {
            LayoutShow(holder.llType,true);
        }
        if (offerList.get(position).getFloor_price().equalsIgnoreCase("") || offerList.get(position).getFloor_price().length() == 0){
            LayoutShow(holder.llFloorPrice,false);
        }else {
            LayoutShow(holder.llFloorPrice,true);
        }
        if (offerList.get(position).getRetails().equalsIgnoreCase("") || offerList.get(position).getRetails().length() == 0){
            LayoutShow(holder.llRetails,false);
        }else {
            LayoutShow(holder.llRetails,true);
        }
        if (offerList.get(position).getNon_retail().equalsIgnoreCase("") || offerList.get(position).getNon_retail().length() == 0){
            LayoutShow(holder.llNonRetails,false);
        }else {
            LayoutShow(holder.llNonRetails,true);
        }
        if (offerList.get(position).getOpen_date().equalsIgnoreCase("") || offerList.get(position).getOpen_date().length() == 0){
            LayoutShow(holder.llOpenDate,false);
        }else {
            LayoutShow(holder.llOpenDate,true);
        }
        if (offerList.get(position).getClose_date().equalsIgnoreCase("") || offerList.get(position).getClose_date().length() == 0){
            LayoutShow(holder.llCloseDate,false);
        }else {
            LayoutShow(holder.llCloseDate,true);
        }
        if (offerList.get(position).getOther_details().equalsIgnoreCase("") || offerList.get(position).getOther_details().length() == 0){
            LayoutShow(holder.llOtherDetails,false);
        }else {
            LayoutShow(holder.llOtherDetails,true);
        }
        // A logo is loaded only for a non-null, non-empty path; for example, BaseUrl B with logo
        // a.png loads Ba.png.
        if(offerList.get(position).getCompany_logo() != null && offerList.get(position).getCompany_logo().length() != 0 && !offerList.get(position).getCompany_logo().equalsIgnoreCase("")){
            String product_img = BaseUrl+offerList.get(position).getCompany_logo();
            Picasso.get().load(product_img).into(holder.ivLogo);
        } else {
            // Cancelling the pending request and clearing the drawable keeps a recycled view from
            // showing, or later receiving, the previous item's logo.
            Picasso.get().cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageDrawable(null);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row takes no space in its parent layout.
     */
    private void LayoutShow(View row, boolean show) {
        if (show){
            row.setVisibility(View.VISIBLE);
        }else {
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (offerList == null)
            return 0;
        else
            return offerList.size();
    }


    /**
     * Looks up the child views once per inflated row so every bind can reuse them; findViewById
     * returns null for an id absent from rv_past_ofcorbuyback, and a bind that touches that field
     * would then throw.
     */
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
    /**
     * Callback contract taking a news list, the tapped news item and its position.
     */
    public interface Newsinterfacelistener {
        void shareclick(List<NewsResModel> newsList, NewsResModel newsResModel, int position);
    }
}
