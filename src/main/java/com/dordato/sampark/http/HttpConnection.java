/*
 * Asks the system connectivity service for the active network; a missing service or no active
 * network counts as offline. ViewRECActivity checks it before each upload.
 */
package com.dordato.sampark.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public class HttpConnection {

    /**
     * @return true when there is an active, connected network
     */
    public static boolean isNetConnected(Context pContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
