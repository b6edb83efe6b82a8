/*
 * Stand-in for the Xiaomi ad mediation SDK, which no registry serves: just what this project
 * calls. It serves solid-colour test ads; a load fails when its position id is empty. Every
 * callback is posted to the main looper, as the real service answers later.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    /** Succeeds for a non-empty app id. */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MMAdError.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed(-1);
            } else {
                listener.onSuccess();
            }
        });
    }

    public static void setDebugLog(boolean debugLog) {
    }

    public static void setStaging(boolean staging) {
    }
}
