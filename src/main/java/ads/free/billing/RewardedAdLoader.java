/*
 * Receives the result of loading a rewarded ad for the custom-email activity. It stores the ad in
 * the activity's rewardedAd field, or clears that field when loading fails. A loaded ad gets an
 * AdCallback in mode 0, which loads a new ad after this one is dismissed or fails to show.
 */
package ads.free.billing;

public final class RewardedAdLoader extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final com.zalvonia.tempmail.activity.CustomEmailActivity activity;

    public RewardedAdLoader(com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity) {
        this.activity = customEmailActivity;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        android.util.Log.d("CustomEmailActivity", "Ad failed to load: " + loadAdError.getMessage());
        // A null ad lets ActionClickListener create the mailbox without showing an ad.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        customEmailActivity.rewardedAd = rewardedAd;
        android.util.Log.d("CustomEmailActivity", "Ad was loaded.");
        // AdCallback mode 0 reaches the activity through this loader's activity field.
        customEmailActivity.rewardedAd.setFullScreenContentCallback(new AdCallback(0, (Object) this));
    }
}
