/*
 * Reports whether the device has a usable network by asking the system connectivity service about
 * its active network.
 */
package com.app.ipoguru.manage;

import android.content.Context;
import android.net.ConnectivityManager;

public class connectionManager {
    //====== Check that Internet are connected or not

    public static boolean checkInternetConnection(Context context) {

        ConnectivityManager con_manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any missing piece counts as offline: no service, no active network, or a network that is
        // not available or not connected. getActiveNetworkInfo is called afresh for each test.
        if (con_manager == null || con_manager.getActiveNetworkInfo() == null
                || !con_manager.getActiveNetworkInfo().isAvailable()
                || !con_manager.getActiveNetworkInfo().isConnected())
        {
            return false;
        }
        return true;
    }

}
