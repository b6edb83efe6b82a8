/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): a banner ad. */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdError;

public class MMBannerAd {

    public void show(AdBannerActionListener listener) {
        MMAdError.post(listener::onAdShow);
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
