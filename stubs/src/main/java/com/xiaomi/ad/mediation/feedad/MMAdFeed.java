/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): loads self-rendered feed ads. */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {

    private final Context context;
    private final String posId;

    public MMAdFeed(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void onCreate() {
    }

    /**
     * Builds config.adCount ads on the device instead of requesting them from Xiaomi's ad service,
     * so no fill failure can occur.
     */
    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = MMAdError.check(posId);
        List<MMFeedAd> ads = new ArrayList<>();
        for (int i = 0; error == null && i < config.adCount; i++) {
            ads.add(new MMFeedAd(context, config));
        }
        MMAdError.post(() -> {
            if (error != null) {
                listener.onFeedAdLoadError(error);
            } else {
                listener.onFeedAdLoaded(ads);
            }
        });
    }

    public interface FeedAdListener {

        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
