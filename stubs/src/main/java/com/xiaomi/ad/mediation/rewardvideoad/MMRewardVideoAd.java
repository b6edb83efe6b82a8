/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk): a reward video. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;
    private boolean shown;

    MMRewardVideoAd(MMAdReward reward) {
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Tells shown, the reward, video complete, then closed, to the listener set by then. A video
     * plays once: showing it again tells an error.
     */
    public void showAd(Activity activity) {
        boolean again = shown;
        shown = true;
        MMAdError.post(() -> {
            if (again) {
                listener.onAdError(this, new MMAdError(-200, "ad already shown"));
                return;
            }
            listener.onAdShown(this);
            listener.onAdReward(this, reward);
            listener.onAdVideoComplete(this);
            listener.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {

        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
