/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): what a load asks for. */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public int rewardCount;
    public String rewardName;
    public String userId;

    /* The stand-in's ads show in no activity or container of their own. */

    public void setInsertActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
    }
}
