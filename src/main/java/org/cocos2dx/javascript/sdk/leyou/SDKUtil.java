package org.cocos2dx.javascript.sdk.leyou;

import android.app.Activity;
import android.util.Log;

import com.vellalia.sdk.Contants;
import com.vellalia.sdk.QdSdk;
import com.vellalia.sdk.RewardVideoCallback;
import com.vellalia.sdk.ThinkingAnalyticsSDKUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What LeyouManager calls, handed on to QdSdk, Contants and ThinkingAnalyticsSDKUtil.
 */
public class SDKUtil {

    private static String TAG = "system.out";

    public static void initSDK(Activity activity) {
        QdSdk.getInstance().onCreate(activity);
    }

    /**
     * QdSdk tracks a registration without the account.
     */
    public static void trackingRegister(String account) {
        QdSdk.getInstance().trackingRegister();
    }

    public static void trackingLogin() {
        QdSdk.getInstance().trackingLogin();
    }

    public static void trackingEvent(String name) {
        QdSdk.getInstance().trackingEvent(name);
    }

    /**
     * info is a JSON object of the event's properties. Other text is logged and not tracked.
     */
    public static void trackEvent(String name, String info) {
        try {
            ThinkingAnalyticsSDKUtil.track(name, new JSONObject(info));
        } catch (JSONException e) {
            Log.e(TAG, "trackEvent " + name + ": info is not a JSON object: " + info);
        }
    }

    /**
     * The result goes back to the Cocos engine: "complete", or the error text.
     */
    public static void showRewardVideoAd() {
        QdSdk.getInstance().showRewardVideoAd(new RewardVideoCallback() {
            @Override
            public void videoComplete() {
                LeyouManager.getInstance().onRewardVideoCallback("complete");
            }

            @Override
            public void videoError(String msg) {
                LeyouManager.getInstance().onRewardVideoCallback(msg);
            }
        });
    }

    public static void showInterAd() {
        QdSdk.getInstance().showInterAd();
    }

    public static void showOpenVideo() {
        QdSdk.getInstance().showFullScreenVideoAd();
    }

    public static void showFullVideoAd() {
        QdSdk.getInstance().showFullScreenVideoAd();
    }

    public static void showBanner() {
        QdSdk.getInstance().showBannerAd();
    }

    public static void closeBanner() {
        QdSdk.getInstance().closeBanner();
    }

    public static void onExit() {
        QdSdk.getInstance().onExit();
    }

    public static String getChannel() {
        return Contants.CHANNEL;
    }
}
