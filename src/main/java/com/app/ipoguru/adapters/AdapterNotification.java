/*
 * Lists notifications, each row showing the message and how long ago it was created.
 * onBindViewHolder passes the created_at string to setTime. setTime parses it as yyyy-MM-dd
 * HH:mm:ss, subtracts it from the current device time and reports only the largest non-zero unit
 * as days, hours, minutes or seconds ago. A null or empty created_at leaves the date text blank.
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
import com.app.ipoguru.models.NotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.MyViewHolder> {
    Context context;
    NotificationModel.GetNotificationModel mNotificationModel;
    private List<NotificationModel.GetNotificationModel> notificationList;

    /**
     * The list is stored as given. getItemCount calls size() on it with no null check, so it must
     * be non-null.
     */
    public AdapterNotification(Context context, List<NotificationModel.GetNotificationModel> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_notification,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final NotificationModel.GetNotificationModel getNotificationModel = notificationList.get(position);
        String time;

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss", Locale.getDefault());
        final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        String created_at = notificationList.get(position).getCreated_at();
        // Both null and empty timestamps skip setTime and clear the text, so a recycled row does
        // not keep an old age.
        if (created_at != null && created_at.length() > 0) {
            time = setTime(created_at);
            holder.tvNotificationDate.setText(time);
        } else {
            holder.tvNotificationDate.setText("");
        }
        holder.tvNotificationMsg.setText(notificationList.get(position).getDescription());


    }

    @Override
    public int getItemCount() {
        // This logs the list size each time the RecyclerView asks for the count.
        Log.e("notificationList", "size" + notificationList.size());
        return notificationList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationMsg, tvNotificationDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
            tvNotificationMsg = itemView.findViewById(R.id.tvNotificationMsg);

        }
    }

    /**
     * The pattern has no explicit locale or time zone, so the parse uses the device defaults, and
     * the age is measured against the device clock.
     */
    public String setTime(String dateString) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        String resultTime = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("date--", "" + simpleDateFormat.format(date));

        Date currentTime = Calendar.getInstance().getTime();
        Log.e("resultdate---", "" + date);
        Log.e("currentTime---", "" + currentTime);

        // This is positive for past timestamps. Larger values come from older notifications.
        long diffInMs = currentTime.getTime() - date.getTime();

        // split the elapsed time into days, remaining hours, minutes and seconds
        long diffDays = diffInMs / (24 * 60 * 60 * 1000);
        long diffHours = diffInMs % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long diffMinutes = diffInMs % (60 * 60 * 1000) / (60 * 1000);
        long diffSeconds = diffInMs % (60 * 1000) / 1000;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
                diffDays, diffHours, diffMinutes, diffSeconds);
        String days = String.valueOf(diffDays);
        String hours = String.valueOf(diffHours);
        String minutes = String.valueOf(diffMinutes);
        String seconds = String.valueOf(diffSeconds);


        // The first non-zero unit from days down to seconds decides the text. For example,
        // 93,784,000 ms splits into 1 day, 2 hours, 3 minutes and 4 seconds, and gives "1 days
        // ago". An age of 0 days, 0 hours and 5 minutes gives "5 minutes ago".
        if (days.equalsIgnoreCase("0")) {
            if (hours.equalsIgnoreCase("0")) {
                if (minutes.equalsIgnoreCase("0")) {
                    // When every unit is zero, no branch assigns resultTime, so it stays null and
                    // is returned as null.
                    if (!seconds.equalsIgnoreCase("0")) {
                        resultTime = seconds + " " + "seconds ago";
                    }

                } else {
                    resultTime = minutes + " " + "minutes ago";
                }
            } else {
                resultTime = hours + " " + "hours ago";
            }
        } else {
            resultTime = days + " " + "days ago";
        }

        return resultTime;
    }
}
