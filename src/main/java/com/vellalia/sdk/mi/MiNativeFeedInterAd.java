/*
 * Shows a self-rendered interstitial ad as an overlay centered in the activity.
 * showNativeFeedInterAd removes any earlier overlay, inflates a hidden layout, looks up its title,
 * description, call-to-action, logo, image and close views, and then requests one feed ad. The
 * load callback hands the first ad to the private showNativeFeedInterAd on the UI thread, which
 * registers the container with the SDK, fills the views and reveals the overlay if the ad has an
 * image. closeView detaches the overlay and clears adView, both from the close icon and after an
 * ad click.
 */
package com.vellalia.sdk.mi;

import android.app.Activity;
import android.text.TextUtils;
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

public class MiNativeFeedInterAd {

    private String TAG = "system.out";
    private Activity mActivity;

    private MMAdFeed mMmAdFeed;

    private ViewGroup mAdViewContainer;
    private TextView mCTAView,mTitleView,mDescView;
    private ImageView mAdLogoView,mLargeImageView,mCloseView;

    /**
     * Root of the inflated overlay; it is null before the first show and after closeView.
     */
    private View adView;

    public MiNativeFeedInterAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 自渲染插屏
     */
    public void showNativeFeedInterAd() {
        // The order matters: the old overlay goes first, then initView fills the view fields that
        // the load callback later writes into.
        closeView();
        initView();
        loadNativeFeedInterAd();
    }

    private void loadNativeFeedInterAd() {
        mMmAdFeed = new MMAdFeed(mActivity, Contants.MI_AD_INTER_FEED_POSID);
        mMmAdFeed.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 240;
        mmAdConfig.imageHeight = 240;
        // Only one ad is requested, matching the use of list.get(0) in the callback.
        mmAdConfig.adCount = 1;
        mMmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.i(TAG, "------->>>>>>>>mi 自渲染插屏 onFeedAdLoaded........... "+list);
                // A null or empty list only logs, so the overlay stays attached and hidden.
                if(list!=null && !list.isEmpty()){
                    // Posting to the UI thread makes the view updates below run on the main
                    // thread, whatever thread the SDK calls back on.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNativeFeedInterAd(list.get(0));
                        }
                    });
                }
            }
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "------->>>>>>>>mi 自渲染插屏 onFeedAdLoadError........... "+mmAdError);
            }
        });
    }

    private void showNativeFeedInterAd(MMFeedAd ad){
        List<View> interactionViews = new ArrayList<>();
        interactionViews.add(mAdViewContainer);
        FrameLayout.LayoutParams userCloseParamsL = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container is passed as both view arguments and as the single interaction view, so a
        // tap anywhere on it is reported through onAdClicked.
        ad.registerView(mActivity, mAdViewContainer, mAdViewContainer,
                interactionViews, null,
                userCloseParamsL, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染插屏 onAdShown........... ");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染插屏 onAdClicked........... ");
                        // An ad click also closes the interstitial, the same as the close icon.
                        closeView();
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.i(TAG, "------->>>>>>>>mi 自渲染插屏 onAdError........... "+mmAdError);
                    }
                }, null);


        mTitleView.setText(ad.getTitle());
        mDescView.setText(ad.getDescription());
        if (ad.getAdLogo() != null) {
            mAdLogoView.setImageBitmap(ad.getAdLogo());
        }

        // The call-to-action label is replaced only when the ad supplies non-empty text; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(ad.getCTAText())) {
            mCTAView.setText(ad.getCTAText());
        }

        // Visibility depends only on the image list: an ad with zero images is bound and filled
        // but never shown.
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
        int interViewId = ResourceUtil.getLayoutId(mActivity,"mi_native_feed_inter");

        adView= mActivity.getLayoutInflater().inflate(interViewId, null);
        adView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Plain CENTER centers on both axes, so the interstitial sits in the middle of the screen.
        layoutParams.gravity = Gravity.CENTER;
        mActivity.addContentView(adView, layoutParams);
        int viewAdContainerId = ResourceUtil.getId(mActivity,"mi_inter_view_ad_container");
        // findViewById searches the activity window, so these lookups work only after
        // addContentView above; each name is resolved to an id at run time.
        mAdViewContainer=  mActivity.findViewById(viewAdContainerId);

        int ctaId = ResourceUtil.getId(mActivity,"mi_inter_view_ad_cta");
        mCTAView=mActivity.findViewById(ctaId);

        int viewTitleId = ResourceUtil.getId(mActivity,"mi_inter_view_title");
        mTitleView=mActivity.findViewById(viewTitleId);

        int viewDescId = ResourceUtil.getId(mActivity,"mi_inter_view_desc");
        mDescView=mActivity.findViewById(viewDescId);

        int viewAdLogoId =ResourceUtil.getId(mActivity,"mi_inter_view_ad_logo");

        mAdLogoView=mActivity.findViewById(viewAdLogoId);

        int viewLargeImageId =ResourceUtil.getId(mActivity,"mi_inter_view_large_image");
        mLargeImageView=mActivity.findViewById(viewLargeImageId);

        int closeId =ResourceUtil.getId(mActivity,"mi_inter_close_iv");
        mCloseView=mActivity.findViewById(closeId);
    }

    public void closeView(){
        // runOnUiThread runs at once on the UI thread and queues otherwise, so closeView is
        // callable from SDK callbacks.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    ViewGroup viewGroup = (ViewGroup) adView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(adView);
                    }
                    // With the reference cleared, later closeView calls do nothing until the next
                    // show.
                    adView = null;
                }
            }
        });

    }
}
