/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): why a load failed. */
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MMAdError {

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error of a load for this position id, null when it can be served. */
    public static MMAdError check(String posId) {
        return TextUtils.isEmpty(posId) ? new MMAdError(-100, "empty position id") : null;
    }

    /** Posts to the main looper, where every callback of the stand-in runs. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
