/*
 * Static UI helpers: reformatting a date string between two SimpleDateFormats, a press animation
 * for views, and one shared ProgressDialog held in pd. getProgressDialog and hideProgressDialog
 * work as a pair on that field: a show request while a dialog is visible is skipped, and hide
 * dismisses only the stored dialog.
 */
package com.app.ipoguru.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.thekhaeng.pushdownanim.PushDownAnim;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class utils {
    /**
     * Holds the most recent dialog, which belongs to the Context it was created with.
     */
    static ProgressDialog pd;

    /**
     * Returns null when inputDate does not match inputFormat, so callers must check the result
     * before using it.
     */
    public static String parseDate(String inputDate, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        String output;
        Date parsed;
        try {
            parsed = inputFormat.parse(inputDate);
            output = outputFormat.format(parsed);
            return output;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void OnClickAnim(View v) {
        PushDownAnim.setPushDownAnimTo(v);
    }

    public static void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public static void getProgressDialog(String loadingmsg, Context context) {
        // A new dialog is made only when none is visible, so a second call while one shows keeps
        // the old message. setCancelable(true) lets the user dismiss it, after which the next call
        // creates a fresh one.
        if (pd == null || !pd.isShowing()) {
            pd = new ProgressDialog(context);
            pd.setCancelable(true);
            pd.setMessage(loadingmsg);
            pd.show();
        }
    }
}
