/*
 * Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): a feed ad with a title, a
 * description, a call to action, a solid-colour logo and one solid-colour image, a PNG in the
 * app's cache folder named by file URL.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {

    private final Bitmap logo;
    private final List<Image> images = new ArrayList<>();

    MMFeedAd(Context context, MMAdConfig config) {
        logo = solid(32, 16, Color.rgb(255, 109, 0));
        // The image is a file URL to a PNG in the cache folder, not a remote image URL as the real
        // SDK gives.
        File file = new File(context.getCacheDir(), "mm_feed_ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(Math.max(config.imageWidth, 1), Math.max(config.imageHeight, 1), Color.rgb(0, 137, 123))
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
            images.add(new Image("file://" + file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Title, description and call to action are fixed strings, the same for every ad.
     */
    public String getTitle() {
        return "测试广告";
    }

    public String getDescription() {
        return "这是一条测试广告";
    }

    public String getCTAText() {
        return "立即查看";
    }

    public Bitmap getAdLogo() {
        return logo;
    }

    public List<Image> getImageList() {
        return images;
    }

    /** Tells shown; a click on any of clickViews tells clicked. */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams closeParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        // Only clickViews get listeners; the container, creative views, close params and video
        // listener are ignored, and onAdShown is posted at once rather than when the ad is seen.
        for (View view : clickViews) {
            view.setOnClickListener(v -> MMAdError.post(() -> listener.onAdClicked(this)));
        }
        MMAdError.post(() -> listener.onAdShown(this));
    }

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface FeedAdInteractionListener {

        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
