/*
 * Wraps the Xiaomi mediation ad SDK behind one shared instance that loads and shows banner,
 * interstitial, full-screen and rewarded video ads for one activity. init stores the activity and
 * starts the SDK, and its success callback posts LOAD_AD to mHandler, which preloads the ads. Each
 * public show or close method only posts a message code, so all ad work runs in handleMessage. The
 * loaded-ad fields and the pending isShow* flags link a show request to the load listener that
 * completes it. init must come first, because every loader and view uses the stored activity.
 */
package com.vellalia.sdk.mi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vellalia.sdk.Contants;
import com.vellalia.sdk.IDUtil;
import com.vellalia.sdk.RewardVideoCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

/**
 * getInstance hands out one instance, and the activity and the isDebug, isDebugLog and isInit
 * flags are static, so any caller sees the same state.
 */
public class MiMobAd {

    public static String SDK = "mi";
    private static String TAG = "system.out";

    private static MiMobAd instance;
    /**
     * initSDK reads isDebug to set both the SDK's debug mode and its staging mode, so it must be
     * set before init to take effect.
     */
    public static boolean isDebug;
    /**
     * Only controls the SDK's own log output, and it is applied right after the SDK init call.
     */
    public static boolean isDebugLog;
    /**
     * Becomes true only in the SDK init success callback and false on failure.
     */
    public static boolean isInit;

    /**
     * Set by init and used as the context for every loader, inflated view, toast and showAd call.
     */
    private static Activity mActivity;
    /**
     * View group inside the inflated banner layout that the SDK renders into; CLOSE_BANNER clears
     * its parent.
     */
    private ViewGroup banner_container;
    /*------------ 广告对象 ----------*/
    private MMAdRewardVideo mMmAdRewardVideo;
    /**
     * Loaded reward ad waiting to be shown. It is set by the load listener and cleared right after
     * showAd, so each loaded ad is shown at most once.
     */
    private MMRewardVideoAd mMMRewardVideoAd;
    /**
     * Loader for the interstitial slot, recreated on every loadInterAd; used only when
     * isNativeInter is false.
     */
    private MMAdFullScreenInterstitial mMmAdInterstitial;
    /**
     * Last loaded interstitial; it stays set after showing, so a later SHOW_INTER_AD shows this
     * same object again instead of loading.
     */
    private MMFullScreenInterstitialAd mMmInterstitialAd;
    /**
     * Separate loader for the full-screen slot, using its own position id and recreated on each
     * loadFullScreenInterAd.
     */
    private MMAdFullScreenInterstitial mMMAdFullScreenInterstitial;
    /**
     * Loaded full-screen ad; it is cleared as soon as it is shown, and a new one is loaded when it
     * closes.
     */
    private MMFullScreenInterstitialAd mMMFullScreenInterstitialAd;
    /**
     * Banner loader created by each loadBanner call.
     */
    private MMAdBanner mAdBanner;
    /**
     * First banner from the latest successful banner load.
     */
    private MMBannerAd mMmBannerAd;
    /*------------ 广告对象 end----------*/

    private int screenWidth = 1280;
    /**
     * These defaults are replaced by the display's pixel size in init.
     */
    private int screenHeight = 1080;
    private String orientation = "landscape";//横屏（landscape） or 竖屏（portrait）

    /*------------ 操控广告参数 ----------*/
    private final int LOAD_AD = 0;
    /**
     * Message codes for mHandler. The values only need to be distinct, because handleMessage
     * switches on them.
     */
    private final int SHOW_BANNER = 1;
    private final int CLOSE_BANNER = 2;
    private final int SHOW_INTER_AD = 3;
    private final int SHOW_FULL_AD = 4;
    private final int SHOW_REWARD_AD = 5;
    private final int SHOW_BANNER_FEED_AD = 6;
    private final int SHOW_INTER_FEED_AD = 7;
    private final int TIP_ACTION = 9;

    /**
     * Pending-show flags. Each is set when a show request finds no loaded ad, and cleared by the
     * matching load listener when it shows the new ad.
     */
    private boolean isShowInterAd;
    private boolean isShowFullVideo;
    private boolean isShowReward;
    /*------------ 操控广告参数 ----------*/


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each SHOW_* case shows a loaded ad at once. Otherwise it sets a pending flag and
            // starts a load, and the load listener shows the ad as soon as it arrives and clears
            // the flag. A shown full-screen or reward ad is used up: its reference is cleared.
            switch (msg.what) {
                // Posted only from the SDK init success callback. The reward loader made in
                // initVideo does its first load 5 s later.
                case LOAD_AD:
                    if (!isNativeInter)
                        loadInterAd();
                    loadFullScreenInterAd();
                    initVideo();
                    break;
                // Each post inflates and adds a new banner layout to the activity before loading.
                case SHOW_BANNER:
                    loadBanner();
                    break;
                case CLOSE_BANNER:
                    // Removes every child of the container's parent, not only the banner, and then
                    // closes the native feed banner if one was created.
                    if (banner_container != null) {
                        ViewGroup parent = (ViewGroup) banner_container.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                    }
                    if (mMiNativeFeedBannerAd != null) {
                        mMiNativeFeedBannerAd.closeView();
                    }
                    break;
                // Reached only when isNativeInter is false, since showInterAd picks the message
                // from that flag.
                case SHOW_INTER_AD:
                    if (mMmInterstitialAd != null) {
                        mMmInterstitialAd.showAd(mActivity);
                    } else {
                        isShowInterAd = true;
                        loadInterAd();
                    }
                    break;
                case SHOW_FULL_AD:
                    if (mMMFullScreenInterstitialAd != null) {
                        mMMFullScreenInterstitialAd.showAd(mActivity);
                        // Cleared so the same ad is not shown twice; onAdClosed then starts the
                        // next load.
                        mMMFullScreenInterstitialAd = null;
                    } else {
                        isShowFullVideo = true;
                        loadFullScreenInterAd();
                    }
                    break;
                case SHOW_REWARD_AD:
                    if (mMMRewardVideoAd != null) {
                        mMMRewardVideoAd.showAd(mActivity);
                        mMMRewardVideoAd = null;
                    } else if (mMmAdRewardVideo == null) {
                        // Before a successful init there is no reward loader yet.
                        if (mRewardVideoCallback != null)
                            mRewardVideoCallback.videoError("无广告");
                    } else {
                        // isShowReward makes the loadVideo listener show the ad as soon as it
                        // loads.
                        isShowReward = true;
                        loadVideo();
                    }
                    break;
                case SHOW_BANNER_FEED_AD:
                    // The native feed banner object is created on first use and reused by later
                    // requests.
                    if (mMiNativeFeedBannerAd == null) {
                        mMiNativeFeedBannerAd = new MiNativeFeedBannerAd(mActivity);
                    }
                    mMiNativeFeedBannerAd.showNativeFeedBanner();
                    break;
                case SHOW_INTER_FEED_AD:
                    // The native feed interstitial is likewise created once and reused.
                    if (mMiNativeFeedInterAd == null) {
                        mMiNativeFeedInterAd = new MiNativeFeedInterAd(mActivity);
                    }
                    mMiNativeFeedInterAd.showNativeFeedInterAd();
                    break;
                case TIP_ACTION:
                    // Posted by showVideo while a reward load is still running.
                    Toast.makeText(mActivity, "广告正在加载中...", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the instance on the first call. Its mHandler is built with the no-argument Handler
     * constructor, so it binds to the looper of the thread making that first call.
     */
    public static MiMobAd getInstance() {
        if (instance == null) {
            synchronized (MiMobAd.class) {
                instance = new MiMobAd();
            }
        }
        return instance;
    }

    /**
     * Takes effect only if called before init.
     */
    public void setDebug(boolean isDebug) {
        MiMobAd.isDebug = isDebug;
    }

    /**
     * Takes effect only if called before init, since initSDK passes it to the SDK.
     */
    public void setDebugLog(boolean isDebugLog) {
        MiMobAd.isDebugLog = isDebugLog;
    }

    /**
     * Records the activity and the display pixel size, marks isVisible, and starts the SDK. Ads
     * begin loading only after the SDK reports success, plus 500 ms.
     */
    public void init(final Activity activity) {
        mActivity = activity;
        DisplayMetrics dm = mActivity.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        isVisible = true;
        initSDK();
    }

    /**
     * A NameNotFoundException from either package lookup skips the SDK init call entirely, so
     * isInit stays false and LOAD_AD is never posted.
     */
    private void initSDK() {

        try {
            // Reads "banner_location" from the application's manifest meta-data.
            ApplicationInfo applicationInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            String loc = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("banner_location");
            // Any value other than "top", including a missing key or no meta-data at all, switches
            // the orientation to portrait.
            if (!"top".equals(loc)) {
                orientation = "portrait";
            }
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            // The app's visible label is passed to the SDK as the app name.
            String nameStr = (String) packageInfo.applicationInfo.loadLabel(packageManager);

            // The same isDebug value drives both setDebug and setStaging in the config.
            MiMoNewSdk.init(mActivity,
                    Contants.MI_AD_APPID,
                    nameStr,
                    new MIMOAdSdkConfig.Builder()
                            .setDebug(isDebug)
                            .setStaging(isDebug)
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.v(TAG, "---------->>>>>>>>>MiMoNewSdk.init onSuccess..........");
                            isInit = true;
                            // LOAD_AD goes through the handler, so preloading runs in
                            // handleMessage rather than inside this callback.
                            mHandler.sendEmptyMessageDelayed(LOAD_AD, 500);
                        }

                        @Override
                        public void onFailed(int i) {
                            Log.v(TAG, "---------->>>>>>>>>MiMoNewSdk.init onFailed.........." + i);
                            // Nothing is preloaded after a failure. Later interstitial and
                            // full-screen requests still create their own loaders, but a reward
                            // request finds no loader and reports an error.
                            isInit = false;
                        }
                    });

            // These global SDK settings are applied after the init call has been issued.
            MiMoNewSdk.setDebugLog(isDebugLog);
            MiMoNewSdk.setStaging(isDebug);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*** 插屏广告  **/
    private boolean isNativeInter = true;
    private MiNativeFeedInterAd mMiNativeFeedInterAd;

    /**
     * Only picks the message code; the actual work happens in handleMessage.
     */
    public void showInterAd() {
        if (isNativeInter) {
            mHandler.sendEmptyMessage(SHOW_INTER_FEED_AD);
        } else {
            mHandler.sendEmptyMessage(SHOW_INTER_AD);
        }
    }

    /**
     * Builds a new loader on each call, replacing the previous one, and asks for a portrait 1080
     * by 1920 ad bound to the stored activity.
     */
    private void loadInterAd() {
        mMmAdInterstitial = new MMAdFullScreenInterstitial(mActivity, Contants.MI_AD_INTER_POSID);
        mMmAdInterstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(mActivity);
        mMmAdInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, "------------->>>>>>>>mi onInsertAdLoaded........... ");
                mMmInterstitialAd = ad;
                // If a show request was waiting, the ad is shown at once and the flag cleared.
                if (isShowInterAd) {
                    isShowInterAd = false;
                    mMmInterstitialAd.showAd(mActivity);
                }
                // The interaction listener only logs, and it is attached after any immediate show.
                ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>>mi interAd onAdShow........... ");
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>>mi MMInterstitialAd onAdClicked........... ");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi interAd onAdVideoComplete..........");
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>>mi interAd onAdDismissed........... ");
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi interAd onAdVideoSkipped..........");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                        Log.e(TAG, "------------->>>>>>>mi interAd onAdRenderFail ..........i: " + i + ",s: " + s);
                    }
                });
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // The error is only logged. isShowInterAd stays set, so the next ad that loads is
                // shown at once.
                Log.e(TAG, "------------->>>>>>>>mi onInsertAdLoadError........... " + error.toString());
            }
        });
    }

    /*** 全屏广告 **/
    public void showFullScreenVideoAd() {
        mHandler.sendEmptyMessage(SHOW_FULL_AD);
    }

    /**
     * Same setup as loadInterAd but for the full-screen position id. Here the listener reloads
     * when an ad closes, keeping one ad ready.
     */
    private void loadFullScreenInterAd() {
        mMMAdFullScreenInterstitial = new MMAdFullScreenInterstitial(mActivity, Contants.MI_AD_FULL_VIDEO_POSID);
        mMMAdFullScreenInterstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(mActivity);
        mMMAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Log.i(TAG, "------------->>>>>>>mi onFullScreenInterstitialAdLoaded..........");
                mMMFullScreenInterstitialAd = ad;
                // A waiting request is served right away, and the reference is dropped so
                // SHOW_FULL_AD will not reuse it.
                if (isShowFullVideo) {
                    isShowFullVideo = false;
                    mMMFullScreenInterstitialAd.showAd(mActivity);
                    mMMFullScreenInterstitialAd = null;
                }
                ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi fullScreenInterAd onAdShown..........");
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi fullScreenInterAd onAdClicked..........");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi fullScreenInterAd onAdVideoComplete..........");
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi fullScreenInterAd onAdClosed..........");
                        // Starts the next load as soon as the ad closes, so a following
                        // SHOW_FULL_AD normally finds an ad ready instead of waiting.
                        loadFullScreenInterAd();
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.i(TAG, "------------->>>>>>>mi fullScreenInterAd onAdVideoSkipped..........");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                        Log.e(TAG, "------------->>>>>>>mi fullScreenInterAd onAdRenderFail ..........i: " + i + ",s: " + s);
                    }
                });
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // Only logged. isShowFullVideo stays true, so the next successful load shows
                // immediately.
                Log.e(TAG, "------------->>>>>>>mi onFullScreenInterstitialAdLoadError.........." + error.toString());
            }
        });
    }


    /*** Banner广告  **/
    /*--原生banner广告参数--*/
    private boolean isNativeBanner = true;
    /**
     * Fixed at true in this class, so showBannerAd always posts SHOW_BANNER_FEED_AD.
     */
    private MiNativeFeedBannerAd mMiNativeFeedBannerAd;

    public void showBannerAd() {
        if (isNativeBanner) {
            mHandler.sendEmptyMessage(SHOW_BANNER_FEED_AD);
        } else {
            mHandler.sendEmptyMessage(SHOW_BANNER);
        }
    }


    /**
     * Inflates the banner layout, adds it over the activity content at bottom centre, finds the
     * container inside it, and loads one SDK banner into that container.
     */
    private void loadBanner() {
        int layoutId = ResourceUtil.getLayoutId(mActivity, "mi_banner");
        // The id name must match the one in the banner layout, exactly as spelled here.
        int bannerContainerId = ResourceUtil.getId(mActivity, "benner_container");
        //放广告位的根framelayout
        View contentView = mActivity.getLayoutInflater().inflate(layoutId, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mActivity.addContentView(contentView, layoutParams);
        //放广告的viewgroup
        banner_container = mActivity.findViewById(bannerContainerId);

        mAdBanner = new MMAdBanner(mActivity, Contants.MI_AD_BANNER_POSID);
        mAdBanner.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requests a 640 by 320 image rendered in a 300 by 45 view.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 300;
        adConfig.viewHeight = 45;
        adConfig.setBannerContainer(banner_container);
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.i(TAG, "------------->>>>>>>>>>>mi onBannerAdLoaded..........");
                // Only the first banner in the list is shown. A null or empty list leaves the
                // container empty, with no retry.
                if (list != null && !list.isEmpty()) {
                    mMmBannerAd = list.get(0);
                    mMmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG, "------------->>>>>>>>>>>mi banner onAdShow..........");
                        }

                        @Override
                        public void onAdClicked() {
                            Log.i(TAG, "------------->>>>>>>>>>>mi banner onAdClicked..........");
                            // A click closes the banner through the same handler path as a
                            // dismissal.
                            closeBanner();
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG, "------------->>>>>>>>>>>mi banner onAdDismissed..........");
                            closeBanner();
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            Log.i(TAG, "------------->>>>>>>>>>>mi banner onAdRenderFail.............i: " + i + " ,s: " + s);
                        }
                    });
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.i(TAG, "------------->>>>>>>>>>>mi onBannerAdLoadError.........." + error.toString());
            }
        });
    }

    /**
     * Also called from the banner listener; the close always runs on the handler.
     */
    public void closeBanner() {
        mHandler.sendEmptyMessage(CLOSE_BANNER);
    }


    /*** 激励广告  **/
    private RewardVideoCallback mRewardVideoCallback;
    /**
     * False from the start of loadVideo until that load succeeds or fails. It starts true so the
     * first showVideo is not blocked.
     */
    private boolean isLoadComplete = true;
    /**
     * True after init and after a reward ad closes, false while one is on screen.
     */
    private boolean isVisible;

    /**
     * Creates the reward loader, then posts the first load to the main looper 5000 ms later.
     */
    private void initVideo() {
        mMmAdRewardVideo = new MMAdRewardVideo(mActivity, Contants.MI_AD_REWARD_POSID);
        mMmAdRewardVideo.onCreate();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        }, 5000);

    }

    /**
     * While a load runs, the request is dropped with a toast, and the callback is not stored.
     * Example: a call 2 s after SDK success finds the loader created at 0.5 s and no load begun
     * until 5.5 s. It therefore sets isShowReward and starts its own load, and the delayed load
     * still runs later.
     */
    public void showVideo(RewardVideoCallback rewardVideoCallback) {
        if (!isLoadComplete) {
            mHandler.sendEmptyMessage(TIP_ACTION);
            return;
        }
        this.mRewardVideoCallback = rewardVideoCallback;
        mHandler.sendEmptyMessage(SHOW_REWARD_AD);
    }


    /**
     * Must only run once mMmAdRewardVideo exists. It marks the load as running and requests a
     * portrait ad with a reward of 5 units of the named reward, tagged with the user id from
     * IDUtil.
     */
    private void loadVideo() {
        isLoadComplete = false;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = IDUtil.getUserId(mActivity);
        adConfig.setRewardVideoActivity(mActivity);

        mMmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                Log.i(TAG, "-------------->>>>>>>mi onRewardVideoAdLoaded..........");
                mMMRewardVideoAd = mmRewardVideoAd;
                isLoadComplete = true;
                // A null ad counts as a failed load. The waiting caller, if any, gets an error,
                // and nothing is shown.
                if (mMMRewardVideoAd == null) {
                    if (mRewardVideoCallback != null)
                        mRewardVideoCallback.videoError("广告播放失败");
                    return;
                }
                // Serves a waiting request at once. The field is cleared, but the local
                // mmRewardVideoAd still receives the listener below.
                if (isShowReward) {
                    isShowReward = false;
                    mMMRewardVideoAd.showAd(mActivity);
                    mMMRewardVideoAd = null;
                }
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdShown..........");
                        // isVisible goes false while the video is on screen, and onAdClosed
                        // restores it.
                        isVisible = false;
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdClicked..........");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                        Log.e(TAG, "-------------->>>>>>>mi rewardVideo onAdError.........." + error.toString());
                        if (mRewardVideoCallback != null)
                            mRewardVideoCallback.videoError("广告播放失败");
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdVideoComplete..........");
                        if (mRewardVideoCallback != null)
                            mRewardVideoCallback.videoComplete();
                        // Finishing starts the next load right away. For example, a showVideo call
                        // a moment after completion finds isLoadComplete false and only gets the
                        // loading toast.
                        loadVideo();
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdClosed..........");
                        isVisible = true;
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdReward..........");
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        Log.i(TAG, "-------------->>>>>>>mi rewardVideo onAdVideoSkipped..........");
                        // A skip reports an error but does not reload. The next showVideo finds no
                        // ad, so SHOW_REWARD_AD starts a new load.
                        if (mRewardVideoCallback != null)
                            mRewardVideoCallback.videoError("广告播放未播放完成");
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "-------------->>>>>>>onRewardVideoAdLoadError: " + error.toString());
                // Clearing the loading state on error lets the next showVideo try again. Without
                // it, every later request would only show the loading toast. Only a request that
                // waits for this load hears of the error, not one whose video has completed.
                isLoadComplete = true;
                if (isShowReward && mRewardVideoCallback != null)
                    mRewardVideoCallback.videoError("无广告");
                isShowReward = false;
            }

        });
    }

}
