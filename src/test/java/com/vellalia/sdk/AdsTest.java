/*
 * Robolectric tests of QdSdk's ads after the full start path: a fresh MiMobAd singleton, both
 * permissions granted, MainActivity set up, splash waited out and privacy accepted. They check
 * preload timing through log lines, where the banner and interstitial sit and how they close, and
 * reward-video outcomes, including the error text and the loading toast. Time moves only when the
 * main looper is idled, so the 500 ms and 5 s loads are stepped by hand.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vellalia.sdk.test.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The ads, once the player has agreed, with the permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;
    /**
     * Reward outcomes in arrival order: "complete" or the error text.
     */
    private final List<String> rewards = new ArrayList<>();
    private final RewardVideoCallback callback = new RewardVideoCallback() {
        @Override
        public void videoComplete() {
            rewards.add("complete");
        }

        @Override
        public void videoError(String msg) {
            rewards.add(msg);
        }
    };

    @Before
    public void agree() throws Exception {
        // Resets the singleton, so ad state from an earlier test does not leak in.
        Flow.newAds();
        Flow.grantPermissions();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.answerPrivacy(Flow.AGREE);
    }

    @After
    public void restore() {
        // Contants is static; one test blanks the reward id, so it is put back after each test.
        Contants.MI_AD_REWARD_POSID = "YOUR_MI_AD_REWARD_POS_ID";
    }

    @Test
    public void grantedPermissionsGoStraightToAdsAndLoginThenPreload() {
        // Permissions are already granted, so no request is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, Flow.logs("MiMoNewSdk.init onSuccess"));
        assertEquals(1, Flow.logs("finishLoginProcess code..............0"));
        // By 500 ms the full-screen ad has loaded but the reward video has not; it arrives by 5500
        // ms.
        Flow.idleFor(500);
        assertEquals(1, Flow.logs("mi onFullScreenInterstitialAdLoaded"));
        assertEquals(0, Flow.logs("mi onRewardVideoAdLoaded"));
        Flow.idleFor(5000);
        assertEquals(1, Flow.logs("mi onRewardVideoAdLoaded"));
    }

    /** The ad's root, once shown: visible, at the given gravity. */
    private View shown(String container, int gravity) {
        // The container's parent is the root added to the activity.
        View root = (View) Flow.find(activity, container).getParent();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(gravity, ((FrameLayout.LayoutParams) root.getLayoutParams()).gravity);
        return root;
    }

    @Test
    public void bannerShownAtBottomAndClosedByCloseBannerCloseViewOrClick() {
        QdSdk.getInstance().showBannerAd();
        Flow.idle();
        // The banner sits at bottom centre.
        shown("view_ad_container", Gravity.CENTER | Gravity.BOTTOM);
        QdSdk.getInstance().closeBanner();
        Flow.idle();
        assertNull(Flow.find(activity, "view_ad_container"));

        QdSdk.getInstance().showBannerAd();
        Flow.idle();
        shown("view_ad_container", Gravity.CENTER | Gravity.BOTTOM);
        // The close icon removes the banner at once, with no idle needed.
        Flow.find(activity, "close_iv").performClick();
        assertNull(Flow.find(activity, "view_ad_container"));

        QdSdk.getInstance().showBannerAd();
        Flow.idle();
        // A click on the banner itself also removes it once the looper runs.
        Flow.find(activity, "view_ad_container").performClick();
        Flow.idle();
        assertNull(Flow.find(activity, "view_ad_container"));
    }

    @Test
    public void interstitialCentredAndClosedByCloseView() {
        QdSdk.getInstance().showInterAd();
        Flow.idle();
        shown("mi_inter_view_ad_container", Gravity.CENTER);
        Flow.find(activity, "mi_inter_close_iv").performClick();
        assertNull(Flow.find(activity, "mi_inter_view_ad_container"));
    }

    @Test
    public void fullScreenVideoLoadsWhenNoneIsReadyAndLoadsTheNextAfterClose() {
        // With none ready, show loads and then shows; two loaded lines are the preload plus the
        // reload after close.
        QdSdk.getInstance().showFullScreenVideoAd();
        Flow.idle();
        assertEquals(1, Flow.logs("fullScreenInterAd onAdShown"));
        assertEquals(1, Flow.logs("fullScreenInterAd onAdClosed"));
        assertEquals(2, Flow.logs("mi onFullScreenInterstitialAdLoaded"));

        QdSdk.getInstance().showFullScreenVideoAd();
        Flow.idle();
        assertEquals(2, Flow.logs("fullScreenInterAd onAdShown"));
    }

    @Test
    public void rewardVideoCompletes() {
        // Only 500 ms, before the reward preload arrives, so the video is loaded on request and
        // still completes.
        Flow.idleFor(500);
        QdSdk.getInstance().showRewardVideoAd(callback);
        Flow.idle();
        assertEquals(List.of("complete"), rewards);
    }

    @Test
    public void rewardRequestBeforeTheAdsAreReadyOrALoadErrorGivesVideoError() {
        // Asked before anything is ready, the request gets the error text.
        QdSdk.getInstance().showRewardVideoAd(callback);
        Flow.idle();
        // An empty reward id makes the load fail, giving the same error text.
        Contants.MI_AD_REWARD_POSID = "";
        Flow.idleFor(500);
        QdSdk.getInstance().showRewardVideoAd(callback);
        Flow.idle();
        assertEquals(List.of("无广告", "无广告"), rewards);
    }

    @Test
    public void aShownRewardVideoIsNotShownAgainByTheNextRequest() {
        // After 5500 ms one video is preloaded; the first request shows it and the second loads a
        // new one, so both complete.
        Flow.idleFor(5500);
        QdSdk.getInstance().showRewardVideoAd(callback);
        QdSdk.getInstance().showRewardVideoAd(callback);
        Flow.idle();
        assertEquals(List.of("complete", "complete"), rewards);
    }

    @Test
    public void rewardRequestWhileLoadingShowsToast() {
        Flow.idleFor(500);
        QdSdk.getInstance().showRewardVideoAd(callback);
        // One task runs, so the second request arrives while the first is still loading; it gets
        // the loading toast and only one completion is recorded.
        shadowOf(Looper.getMainLooper()).runOneTask();
        QdSdk.getInstance().showRewardVideoAd(callback);
        Flow.idle();
        assertEquals("广告正在加载中...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("complete"), rewards);
    }
}
