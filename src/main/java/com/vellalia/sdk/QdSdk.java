/*
 * Wraps the Mi game-center SDK, the MiMobAd ads and analytics tracking behind one singleton.
 * init(Application) sets up analytics, reads the Mi app id and key from manifest meta-data and
 * calls MiCommplatform.Init. onCreate(Activity) stores the activity and shows a splash view. A
 * handler then steps through messages 0 to 3: remove the splash and show the privacy dialog,
 * report consent, request permissions, and finally initialize ads and log in. Accepting the dialog
 * starts step 1 and refusing finishes the activity. Every activity-based method depends on
 * onCreate(Activity) having run first.
 */
package com.vellalia.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellalia.per.LeyoPermissions;
import com.vellalia.per.OnPermission;
import com.vellalia.sdk.floatutils.PrivacyDialogUtil;
import com.vellalia.sdk.floatutils.listener.PrivacyListener;
import com.vellalia.sdk.mi.ResourceUtil;
import com.vellalia.sdk.mi.MiMobAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class QdSdk {
    /**
     * Set by onCreate(Activity) and used by the handler steps, the privacy dialog, login and exit.
     */
    private static Activity mActivity;

    private static QdSdk instance;

    /**
     * The lock is taken only when no instance exists yet; later calls return the stored instance.
     */
    public static QdSdk getInstance(){
        if (instance==null){
            synchronized (QdSdk.class){
                instance=new QdSdk();
            }
        }
        return instance;
    }

    public void init(Application application){
        // Analytics is set up before the meta-data is read; if the package lookup throws, the
        // trace is printed and the Mi SDK is not initialized.
        ThinkingAnalyticsSDKUtil.initSDK(application);

        try {
            ApplicationInfo appInfo=application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String appId=appInfo.metaData.getString("MI_AppId");
            // Example: a 10-character value keeps the 4 characters from index 6 on; a value
            // shorter than 6 passes through unchanged.
            if (appId.length()>=6){
                appId=appId.substring(6,appId.length());
            }
            System.out.println("MI_AppId..............."+appId);

            String appKey=appInfo.metaData.getString("MI_AppKey");
            // Same rule with a cut of seven: a 10-character key keeps its last 3 characters.
            if (appKey.length()>=7){
                appKey=appKey.substring(7,appKey.length());
            }

            initSDK(application,appId,appKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initSDK(Application application, String appId, String appKey) {

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);


        // Both callbacks only log or do nothing, so nothing in this class waits for Mi init to
        // finish.
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {

            }

            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {

                Log.i(TAG,"----------Mi finishInitProcess ............"+gameConfig);
            }
        });
    }

    private static String TAG="system.out";


    /**
     * Starts the startup chain: showSplash posts step 0 to the handler after five seconds.
     */
    public void onCreate(Activity activity) {
        this.mActivity=activity;

        showSplash();
    }

    private void showPrivacyDialog(){
        // Accepting posts step 1 to the handler, so the rest of the chain continues through
        // handleMessage.
        PrivacyDialogUtil.showPrivacyDialog(mActivity, false, new PrivacyListener() {
        @Override
        public void refused() {
            mActivity.finish();
        }

        @Override
        public void accept() {
            mHandler.sendEmptyMessage(1);
        }
    });
    }

    /**
     * Sends the event with no properties; ThinkingAnalyticsSDKUtil drops it with a warning if
     * initSDK has not run.
     */
    public void trackingEvent(String id){
        ThinkingAnalyticsSDKUtil.track(id, null);
    }

    public void trackingRegister(){
        ThinkingAnalyticsSDKUtil.track("register", null);
    }

    public void trackingLogin(){
        ThinkingAnalyticsSDKUtil.track("login", null);
    }


    /**
     * Ad calls go to the MiMobAd singleton, which receives init(mActivity) in handler step 3.
     */
    public void showInterAd() {
        MiMobAd.getInstance().showInterAd();
    }

    public void showFullScreenVideoAd() {
        MiMobAd.getInstance().showFullScreenVideoAd();
    }

    public void showBannerAd() {
        MiMobAd.getInstance().showBannerAd();
    }
    public void closeBanner() {
        MiMobAd.getInstance().closeBanner();
    }

    public void showRewardVideoAd( RewardVideoCallback callback) {
        MiMobAd.getInstance().showVideo(callback);
    }


    /**
     * Resume and pause are passed on so PrivacyDialogUtil can follow the activity lifecycle.
     */
    public void onResume(Activity activity) {
        PrivacyDialogUtil.onResume(activity);
    }

    public void onPause(Activity activity) {
        PrivacyDialogUtil.onPause(activity);
    }

    public void onDestroy() {
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message codes form the startup sequence: 0 ends the splash, 1 reports consent, 2
            // handles permissions, 3 initializes ads and logs in.
            switch (msg.what){
                case 0:
                    // layout is the container found in showSplash. It is detached from its parent,
                    // or hidden and emptied if it has no parent.
                    if (null != layout) {
                        ViewGroup parent = (ViewGroup) layout.getParent();
                        if (null != parent) {
                            parent.removeView(layout);
                        } else {
                            layout.setVisibility(View.GONE);
                            layout.removeAllViews();
                        }
                    }
                    showPrivacyDialog();
                    break;
                case 1:
                    // Consent is reported before the permission step is queued.
                    userAgreed(mActivity);
                    mHandler.sendEmptyMessage(2);
                    break;
                case 2:

                    // Below targetSdkVersion 23 the permissions are granted at install, so step 3
                    // follows at once; otherwise the permission callbacks post it.
                    if(mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){ //Android6.0
                       requestPermission();
                    }else{
                       mHandler.sendEmptyMessage(3);
                    }
                    break;
                case 3:
                    // Several permission callbacks can post this step, and each post runs both ad
                    // init and login.
                    MiMobAd.getInstance().init(mActivity);
                    login();
                    break;
            }
        }
    };

    /**
     * Asks for phone state and storage. noPermission always posts step 3, while hasPermission
     * posts it only when isAll is true.
     */
    private void requestPermission() {
        LeyoPermissions.with(mActivity)
                    .permission(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            mHandler.sendEmptyMessage(3);
                        }

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if(isAll) {
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    });
    }

    /**
     * The splash container, set in showSplash and removed in handler step 0.
     */
    private LinearLayout layout;

    public void userAgreed(Activity activity){
        // Called from handler step 1 after the privacy dialog is accepted.
        MiCommplatform.getInstance().onUserAgreed(activity);

    }

    /**
     * 登录接口
     */
    private void login() {
        // The result code is only logged; for code 0 the account's uid and session id are read.
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                Log.i(TAG,"---------->>>>>>>>>>>>Mi finishLoginProcess code.............."+code);
                switch (code) {
                    case 0:
                        String uid = account.getUid();//用户id
                        String sessionId = account.getSessionId();//session
                        break;
                    case -102:
                        break;
                    case -12:
                        break;
                    case -18006:
                        break;
                }
            }
        });
    }

    private void showSplash() {
        // 自定义布局id
        int layoutId = ResourceUtil.getLayoutId(mActivity, "lunch_splash");

        FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        l1.gravity = Gravity.CENTER;
        // The inflated splash is added full-screen on top of the current content.
        mActivity.addContentView(
                mActivity.getLayoutInflater().inflate(layoutId, null), l1);

        // 自定义布局中容器的id
        int containerId = ResourceUtil.getId(mActivity, "lunch_splash_continer");
        layout = mActivity.findViewById(containerId);
        mHandler.sendEmptyMessageDelayed(0,5000);
    }

    /**
     * Posts the exit dialog to the UI thread. Only code 10001 finishes the activity and kills the
     * process; any other code leaves the app running.
     */
    public void onExit() {

        Log.i(TAG,"------->>>>>>>>onExit........... ");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

                    @Override
                    public void onExit(int code) {
                        Log.i(TAG,"------->>>>>>>>miAppExit code........... "+code);
                        if (code == 10001) {
                            mActivity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });


    }

}
