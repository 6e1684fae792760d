package com.obbetro.college.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.obbetro.college.statics.UmengStaticsUtils;
import com.gartavio.gartavio_business.Base.QWUrl;
import com.gartavio.gartavio_sdk.Base.GartavioLib;

/**
 * The application class named in the manifest. It initialises the gartavio layer, which every
 * context-less QWStorage call needs, and the statistics SDK.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server address is a setting: the system property "gartavio.host" overrides
        // QWUrl.HOST.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        GartavioLib.getInstance().init(this, System.getProperty("gartavio.host", QWUrl.HOST), debuggable);
        UmengStaticsUtils.init(this);
    }
}
