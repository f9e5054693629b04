/*
 * Reports whether the device has any connected network. It asks ConnectivityManager for every
 * NetworkInfo and returns true at the first one whose isConnected is true. Both overloads work the
 * same way: one uses the given context, the other the context from BaseApp.getContext().
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tideswing.BaseApp;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service, a null array or any exception all give false instead
        // of an error.
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) return false;
                NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
                if (networkinfo == null) return false;

                for (NetworkInfo networkInfo : networkinfo) {
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }

            return false;
        }
    }

    public static boolean isNetworkAvailable(){
        try {
            ConnectivityManager manager = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) return false;
            NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
            if (networkinfo == null) return false;

            for (NetworkInfo networkInfo : networkinfo) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
