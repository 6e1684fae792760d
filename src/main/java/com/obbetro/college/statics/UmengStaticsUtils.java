/*
 * Wraps the Umeng analytics SDK: init configures it with SDK logging off and the phone device
 * type, and the event methods then report counted events, optionally tagged with a name attribute.
 */
package com.obbetro.college.statics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class UmengStaticsUtils {

    /**
     * 友盟数据统计
     */
    public static void init(Context context) {
        UMConfigure.setLogEnabled(false);
        // Reports under the channel "setup", with no push secret passed.
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY","setup", UMConfigure.DEVICE_TYPE_PHONE,null);
    }

    public static final String EVENT_ID_START = "app_start_didFinsh";
    /**
     * 用友盟统计事件
     */
    public static void event(Context context, String eventId){
        MobclickAgent.onEvent(context, eventId);
    }


    public static final String EVENT_ID_DETAIL_PAGE = "open_product_detail_page";
    public static final String EVNET_ID_PLAY = "play_product_video";
    /**
     * 用友盟统计事件 带参数
     */
    public static void event(Context context, String eventId,String name){
        // A single-entry map keyed "name" carries the attribute; HashMap accepts a null name.
        HashMap<String,String> map= new HashMap<>();
        map.put("name",name);
        MobclickAgent.onEvent(context, eventId,map);
    }

}
