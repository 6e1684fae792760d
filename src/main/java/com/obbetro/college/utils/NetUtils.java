/*
 * Sorts connectivity into three int codes from the active NetworkInfo; both boolean helpers are
 * derived from getNetWorkState, so the three methods always agree.
 */
package com.obbetro.college.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from the ConnectivityManager's active network.
 */
public class NetUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * 当前网络状态：1 为 Wi-Fi，0 为移动网络，-1 为无网络
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // null covers both a missing ConnectivityManager and no active network; a network that
        // exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetAvailable(Context context) {
        return getNetWorkState(context) != NETWORK_NONE;
    }

    /**
     * 是否连接 Wi-Fi
     */
    public static boolean isWIFIConnectivity(Context context) {
        return getNetWorkState(context) == NETWORK_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The application context is used so the lookup does not depend on the lifetime of the
        // passed component.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
