/*
 * Shows a self-rendered banner ad as an overlay along the bottom of the activity.
 * showNativeFeedBanner removes any earlier overlay, inflates a fresh layout that starts hidden,
 * then asks the ad SDK for one feed ad. On success, the first ad is bound to the layout's
 * container and its text, logo and image are copied into the views. The overlay appears only if
 * the ad has an image. initView must run before showCommonBanner because it fills the view fields,
 * and closeView detaches the overlay and clears adView.
 */
package com.vellalia.sdk.mi;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellalia.sdk.Contants;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiNativeFeedBannerAd {

    private String TAG = "system.out";
    private Activity mActivity;
    private MMAdFeed mMmAdFeed;

    private ViewGroup mAdViewContainer;
    private TextView mDescView;
    private ImageView mAdLogoView;

    private ImageView mLargeImageView,mCloseView;

    /**
     * Root of the inflated overlay. It is null before the first show and after closeView, which is
     * why each use checks it first.
     */
    private View adView;

    public MiNativeFeedBannerAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 自渲染banner
     */
    public void showNativeFeedBanner() {
        // Removing the previous overlay first keeps repeated calls from stacking banners.
        closeView();
        initView();

        mMmAdFeed = new MMAdFeed(mActivity, Contants.MI_AD_BANNER_FEED_POSID);
        mMmAdFeed.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 240;
        mmAdConfig.imageHeight = 240;
        // Only one ad is requested, and showCommonBanner uses only the first element of the
        // returned list.
        mmAdConfig.adCount = 1;
        mMmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.i(TAG, "------->>>>>>>>mi 自渲染banner onFeedAdLoaded........... "+list);

                // A null or empty list ends here with only a log line, leaving the overlay
                // attached but still hidden.
                if(list!=null && !list.isEmpty()){
                    showCommonBanner(list.get(0));
                }
            }
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "------->>>>>>>>mi 自渲染banner onFeedAdLoadError........... "+mmAdError);
            }
        });
    }

    private void showCommonBanner(MMFeedAd ad){
        List<View> interactionViews = new ArrayList<>();
        interactionViews.add(mAdViewContainer);
        FrameLayout.LayoutParams userCloseParamsL = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container is passed as both view arguments and as the only interaction view, so a
        // tap anywhere in it is reported through onAdClicked.
        ad.registerView(mActivity, mAdViewContainer, mAdViewContainer,
                interactionViews, null,
                userCloseParamsL, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染banner onAdShown........... ");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染banner onAdClicked........... ");
                        // A click dismisses the banner, so each load stays on screen at most until
                        // the first click.
                        closeView();
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染banner onAdError........... "+mmAdError);
                    }
                }, null);


        mDescView.setText(ad.getDescription());


        if (ad.getAdLogo() != null) {
            mAdLogoView.setImageBitmap(ad.getAdLogo());
        }

        // The overlay becomes visible only when the ad has at least one image. With an empty image
        // list the text and logo are filled in but nothing appears. Glide loads the first image's
        // URL into the large image view without blocking.
        if (ad.getImageList().size() > 0) {
            Glide.with(mActivity).load(ad.getImageList().get(0).getUrl()).into(mLargeImageView);
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        }

        mCloseView.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });

    }

    private void initView(){
        int bannerViewId = ResourceUtil.getLayoutId(mActivity,"mi_native_feed_banner");

        adView= mActivity.getLayoutInflater().inflate(bannerViewId, null);
        adView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ORing CENTER with BOTTOM keeps horizontal centering while the vertical part becomes
        // bottom, so the banner sits centered on the bottom edge.
        layoutParams.gravity = Gravity.CENTER|Gravity.BOTTOM;
        mActivity.addContentView(adView, layoutParams);
        int viewAdContainerId = ResourceUtil.getId(mActivity,"view_ad_container");
        // These lookups search the whole activity window, so they find the new views only after
        // addContentView has attached them.
        mAdViewContainer=  mActivity.findViewById(viewAdContainerId);

        int viewDescId = ResourceUtil.getId(mActivity,"view_desc");
        mDescView=mActivity.findViewById(viewDescId);

        int viewAdLogoId =ResourceUtil.getId(mActivity,"view_ad_logo");

        mAdLogoView=mActivity.findViewById(viewAdLogoId);

        int viewLargeImageId =ResourceUtil.getId(mActivity,"view_large_image");
        mLargeImageView=mActivity.findViewById(viewLargeImageId);

        int closeId =ResourceUtil.getId(mActivity,"close_iv");
        mCloseView=mActivity.findViewById(closeId);
    }

    public void closeView(){
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it, so closeView can be called from SDK callbacks.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    ViewGroup viewGroup = (ViewGroup) adView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(adView);
                    }
                    // Clearing the reference makes a second closeView do nothing and keeps
                    // showCommonBanner from revealing a dismissed overlay.
                    adView = null;
                }
            }
        });

    }
}
