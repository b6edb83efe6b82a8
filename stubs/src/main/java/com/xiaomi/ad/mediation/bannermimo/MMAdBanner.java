/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): loads banner ads. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    private final String posId;

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    /**
     * Ignores config, and answers one banner for any non-empty position id without asking Xiaomi's
     * ad service, as the real SDK does.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MMAdError.check(posId);
        MMAdError.post(() -> {
            if (error != null) {
                listener.onBannerAdLoadError(error);
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd()));
            }
        });
    }

    public interface BannerAdListener {

        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
