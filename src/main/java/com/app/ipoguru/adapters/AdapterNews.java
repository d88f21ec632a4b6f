/*
 * Binds news entries into rv_news rows, each showing the company, headline, date string and body
 * text exactly as the model holds them, with no parsing or formatting. The caller's list is used
 * directly, and a null list counts as empty.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.NewsResModel;

import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<AdapterNews.MyViewHolder> {
    Context context;
    Newsinterfacelistener click;
    private List<NewsResModel> newsList;


    /**
     * The list is kept by reference and not copied.
     */
    public AdapterNews(Context context, List<NewsResModel> newsList) {
        this.context = context;
        this.newsList = newsList;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_news, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NewsResModel newsResModel1 = newsList.get(position);
        // Each field is read again through newsList.get(position). It is the same entry as
        // newsResModel1, so both give identical values.
        holder.name.setText(newsList.get(position).getIpo());
         holder.newsTitle.setText(newsList.get(position).getNewstitle());
        holder.newsDate.setText(newsList.get(position).getNewsdatestr());
        holder.newsDetail.setText(newsList.get(position).getNews());

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (newsList == null) {
            return 0;
        } else {
            return newsList.size();
        }
    }

    public interface Newsinterfacelistener {
        /**
         * The callback passes the list, the entry and its position, the same shape as the other
         * adapters' listeners.
         */
        void shareclick(List<NewsResModel> newsList, NewsResModel newsResModel1, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, newsTitle, newsDetail, newsDate;
        ImageView share;


        /**
         * The four text views are found once per holder, and bind only sets their text.
         */
        public MyViewHolder(View parent) {
            super(parent);

            name = parent.findViewById(R.id.tvCmpName);

            newsTitle = parent.findViewById(R.id.tvNTitle);
            newsDate = parent.findViewById(R.id.tvNDate);
            newsDetail = parent.findViewById(R.id.tvNDetail);

        }
    }

}
