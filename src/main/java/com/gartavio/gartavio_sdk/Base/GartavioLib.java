/*
 * Holds SDK-wide state in static fields: init stores the Context and host URL and passes the
 * Context to QWImageLoader; uninit clears the Context and the singleton but keeps URL_HOST.
 */
package com.gartavio.gartavio_sdk.Base;

import android.content.Context;

public class GartavioLib {
    public static String URL_HOST ="";

    public static Context CONTEXT;
    private static GartavioLib mInstance;

    public static GartavioLib getInstance() {
        if (mInstance == null) {
            mInstance = new GartavioLib();
        }

        return mInstance;
    }

    public void init(Context context, String url, boolean isDebug) {
        CONTEXT = context;
        URL_HOST = url;
        QWImageLoader.getInstance().init(CONTEXT);
    }

    public void uninit() {
        CONTEXT = null;
        mInstance = null;
    }
}
