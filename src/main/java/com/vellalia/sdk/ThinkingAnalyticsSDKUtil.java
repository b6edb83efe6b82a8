/*
 * Holds one ThinkingAnalyticsSDK instance built from the Contants app id and server URL, and
 * forwards named events to it. initSDK creates that instance, attaches the Channel value as a
 * super property and turns on six automatic event types. track then either sends an event through
 * the stored instance or logs a warning and drops it.
 */
package com.vellalia.sdk;

import android.app.Application;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDKUtil {

    /**
     * Static and shared by all callers, and assigned only in initSDK; calling initSDK again
     * replaces it with whatever sharedInstance returns.
     */
    private static ThinkingAnalyticsSDK thinkingAnalyticsSDK;
    private static String TAG="system.out";

    /**
     * Must run before track(). It sets the static instance that track() uses; until then track()
     * drops the event.
     */
    public static void initSDK(Application application) {


        //获取ThinkingAnalyticsSDK实例
        thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(application, Contants.TA_APP_ID, Contants.TA_SERVER_URL));


        //可选功能-静态公共属性
        try {
            // Set as a super property, so Channel goes with events sent afterwards; a
            // JSONException here is printed and setup continues.
            JSONObject properties = new JSONObject();
            properties.put("Channel", Contants.CHANNEL);
            thinkingAnalyticsSDK.setSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //可选功能-自动触发功能
        List<ThinkingAnalyticsSDK.AutoTrackEventType> autoTrackEvents = new ArrayList<>();
        // These six types are passed to enableAutoTrack below, so the SDK records them without any
        // track call.
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        autoTrackEvents.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        thinkingAnalyticsSDK.enableAutoTrack(autoTrackEvents);//开启常用的自动埋点

    }

    /**
     * properties may be null, as it always is in the calls from QdSdk.
     */
    public static void track(String eventName,  JSONObject properties) {
        if(null!=thinkingAnalyticsSDK){
            thinkingAnalyticsSDK.track(eventName,properties);
        }else{
            Log.w(TAG, "track before initSDK, dropped: " + eventName);
        }
    }
}
