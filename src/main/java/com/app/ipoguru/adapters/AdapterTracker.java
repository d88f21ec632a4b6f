/*
 * Renders tracker entries as striped rows showing the company name, the listing date in
 * parentheses, the list price, and the current price followed by the gain. The gain text decides
 * the current price's color, with any minus sign counting as a loss.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.TrackerResModel;

import java.util.List;

public class AdapterTracker extends RecyclerView.Adapter<AdapterTracker.MyViewHolder> {

    Context context;
    private List<TrackerResModel> trackerList;


    public AdapterTracker(Context context, List<TrackerResModel> trackerList) {
        this.context = context;
        this.trackerList = trackerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_tracker, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TrackerResModel pmodel = trackerList.get(position);

        String listingdate = pmodel.getListingdate();
        String currentPrice = pmodel.getCurrentPrice();
        String gain = pmodel.getgain();

        // Odd positions get one background and even positions another; position 3 takes the first
        // color and position 0 the second. Both branches set the color so recycled rows are
        // restriped.
        if (position % 2 == 1){
            holder.itemView.setBackgroundColor(Color.parseColor("#C7C7CF"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
        }
        holder.cName.setText(trackerList.get(position).getcName());
        // A null listing date displays as '(null)', because string concatenation turns null into
        // that text.
        holder.PriceDate.setText("(" + listingdate + ")");
        // Any minus sign in gain selects the loss color; currentPrice 120 with gain -2.5% shows
        // '120 (-2.5%)'. The text is the same in both branches and only the color differs, and
        // gain must be non-null or contains throws.
        if (gain.contains("-")){
            holder.tvCurrentPrice.setText(currentPrice+" (" + gain + ")");
            holder.tvCurrentPrice.setTextColor(Color.parseColor("#D50000"));
        }else {
            holder.tvCurrentPrice.setText(currentPrice+" (" + gain + ")");
            holder.tvCurrentPrice.setTextColor(Color.parseColor("#078c00"));
        }
        holder.tvListPrice.setText(trackerList.get(position).getPrice());
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (trackerList == null)
            return 0;
        else
            return trackerList.size();
    }


    /**
     * Looks up the row's text views from rv_tracker by their short ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView cName,PriceDate,tvCurrentPrice,tvListPrice,tvPriceGain;

        public MyViewHolder(View itemView) {
            super(itemView);

            cName = itemView.findViewById(R.id.tvCN);
            PriceDate = itemView.findViewById(R.id.tvPD);
            tvCurrentPrice = itemView.findViewById(R.id.tvCP);
            tvListPrice = itemView.findViewById(R.id.tvLP);
            tvPriceGain = itemView.findViewById(R.id.tvPriceGain);

        }
    }
}
