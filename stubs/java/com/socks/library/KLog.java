// Stand-in for KLog (com.github.zhaokaiqiang.klog): a thin wrapper over android.util.Log.
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

public final class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    /**
     * Logs bare text, unlike KLog, which also adds the caller's file and line.
     */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(TextUtils.isEmpty(tag) ? TAG : tag, TextUtils.join(" ", msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
