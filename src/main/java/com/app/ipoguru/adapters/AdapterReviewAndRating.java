/*
 * Shows each review in a list as a row of user name, review date and review text, inflated from
 * rv_reviewandrating. The constructor keeps the caller's list, and every bind copies the entry at
 * the given position straight into the three text views.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.ReviewAndRatingResModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterReviewAndRating extends RecyclerView.Adapter<AdapterReviewAndRating.MyViewHolder> {

    Context context;
    /**
     * The initial empty list is replaced by the constructor argument; a null argument makes
     * getItemCount report zero rows.
     */
    private List<ReviewAndRatingResModel.ReviewandRatingModel> reviewList = new ArrayList<>();


    public AdapterReviewAndRating(Context context_, List<ReviewAndRatingResModel.ReviewandRatingModel> reviews) {
        context = context_;
        reviewList = reviews;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_reviewandrating, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

         ReviewAndRatingResModel.ReviewandRatingModel data = reviewList.get(position);

        String name = data.getUsername();
        String tv_date = data.getReviewDate();
        String tv_desc = data.getReview();
        // Concatenating with an empty string lets a null value log as the text null instead of
        // failing.
        Log.e("nae,m", "" + name);
        Log.e("nae,tv_date", "" + tv_date);
        Log.e("nae,tv_desc", "" + tv_desc);
        holder.tv_name.setText(data.getUsername());
        holder.tv_date.setText(data.getReviewDate());
        holder.tv_desc.setText(data.getReview());
    }

    @Override
    public int getItemCount() {
        if (reviewList == null)
            return 0;
        else
            return reviewList.size();
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name,tv_date,tv_desc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name   = itemView.findViewById(R.id.tv_name);
            tv_date   = itemView.findViewById(R.id.tv_date);
            tv_desc   = itemView.findViewById(R.id.tv_desc);
        }
    }
}
