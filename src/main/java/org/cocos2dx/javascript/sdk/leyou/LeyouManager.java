/*
 * A lazily created singleton that keeps the host Activity and forwards SDK setup, account and
 * event tracking, ad display, exit handling and channel lookup to the static SDKUtil helpers. Some
 * ad calls and the channel lookup are also logged. No state is shared beyond the stored Activity.
 */
package org.cocos2dx.javascript.sdk.leyou;

import android.app.Activity;
import android.util.Log;

public class LeyouManager {

    private Activity m_activity = null;
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static LeyouManager _instance = null;

    public LeyouManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the public
     * constructor can still make separate instances.
     */
    public static LeyouManager getInstance() {
        if (_instance == null) {
            _instance = new LeyouManager();
        }

        return _instance;
    }

    public void initSDK(Activity activity) {
        // The stored activity is the one handed to SDKUtil; no other method here reads it.
        this.m_activity = activity;

        SDKUtil.initSDK(m_activity);
    }

    public void trackingRegister(final String account) {
        SDKUtil.trackingRegister(account);
    }

    public void trackingLogin() {
        SDKUtil.trackingLogin();
    }

    public void trackingEvent(final String name) {
        SDKUtil.trackingEvent(name);
    }

    public void trackEvent(final String name, final String info) {
        SDKUtil.trackEvent(name, info);
    }

    public void showRewardVideoAd() {
        SDKUtil.showRewardVideoAd();
    }

    public void showInterAd() {
        Log.i("LMshowInterAd", "------->>>>>>>>LMshowInterAd........... ");

        SDKUtil.showInterAd();
    }

    public void showOpenVideo() {
        Log.i("LMshowOpenVideo", "------->>>>>>>>LMshowOpenVideo........... ");

        SDKUtil.showOpenVideo();
    }

    public void closeBanner() {
        Log.i("LMcloseBanner", "------->>>>>>>>LMcloseBanner........... ");

        SDKUtil.closeBanner();
    }

    public void showBanner() {
        Log.i("LMshowBanner", "------->>>>>>>>LMshowBanner........... ");

        SDKUtil.showBanner();
    }

    public void showFullVideoAd() {
        SDKUtil.showFullVideoAd();
    }

    public void onRewardVideoCallback(String param) {

    }

    public void onExit() {
        SDKUtil.onExit();
    }

    /**
     * Logs the channel from SDKUtil at error level, then returns it unchanged.
     */
    public String getChannel() {
        String channel = SDKUtil.getChannel();

        Log.e("getChannel is", channel);

        return channel;
    }


}
