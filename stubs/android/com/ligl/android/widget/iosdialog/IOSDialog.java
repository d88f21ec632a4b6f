/*
 * Stand-in for the IOSDialog library (not served here): its Builder is the platform's AlertDialog
 * builder, so the dialogs it shows are real dialogs with the same message and buttons.
 */
package com.ligl.android.widget.iosdialog;

import android.app.AlertDialog;
import android.content.Context;

public class IOSDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
