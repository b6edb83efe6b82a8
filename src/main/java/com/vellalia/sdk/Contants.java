/*
 * Static settings read at startup: ThinkingAnalyticsSDKUtil.initSDK reads CHANNEL, TA_APP_ID and
 * TA_SERVER_URL once, and the MI_AD_ fields hold ad app and placement ids. The fields are not
 * final, so a change only takes effect if it is made before the code that reads them runs.
 */
package com.vellalia.sdk;

public class Contants {

    public static String CHANNEL="xiaomi";

    public static String TA_APP_ID="YOUR_TA_APP_ID";
    public static String TA_SERVER_URL="https://receiver.ta.thinkingdata.cn";


    public static String MI_AD_APPID = "YOUR_MI_AD_APP_ID";

    public static String MI_AD_BANNER_POSID = "YOUR_MI_AD_BANNER_POS_ID";
    public static String MI_AD_BANNER_FEED_POSID = "YOUR_MI_AD_BANNER_FEED_POS_ID";
    public static String MI_AD_INTER_POSID = "YOUR_MI_AD_INTER_POS_ID";
    public static String MI_AD_INTER_FEED_POSID = "YOUR_MI_AD_INTER_FEED_POS_ID";
    public static String MI_AD_FULL_VIDEO_POSID = "YOUR_MI_AD_FULL_VIDEO_POS_ID";
    public static String MI_AD_REWARD_POSID = "YOUR_MI_AD_REWARD_POS_ID";

}
