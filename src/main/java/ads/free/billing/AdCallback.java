/*
 * Receives full-screen ad events for several screens, and mode tells what target holds and how it
 * is cast. Mode 0 expects a RewardedAdLoader, 1 an AdLoadCallback whose fragment is the inbox, 2 a
 * SwitchEmailFragment, and any other value an EmailFragment. On dismissal or a failed show, each
 * target drops its used ad. Where its branch does so, it then loads a new ad and resumes the work
 * the ad interrupted. A target of the wrong type for its mode fails with a ClassCastException at
 * the first cast.
 */
package ads.free.billing;

import android.view.View;

import app.inbox.AdLoadCallback;
import app.inbox.InboxFragment;
import app.ui.listeners.AdInitListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.zalvonia.tempmail.model.EmailMessage;
import com.zalvonia.tempmail.ui.email.EmailFragment;

import switcher.SwitchEmailFragment;

public final class AdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final int mode;
    public final Object target;

    public AdCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 3 swallows the click, and every other mode passes it to the superclass.
     */
    @Override
    public void onAdClicked() {
        switch (this.mode) {
            case 3:
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                android.util.Log.d("CustomEmailActivity", "Ad was dismissed.");
                ((RewardedAdLoader) target).activity.loadRewardedAd();
                return;
            case 1:
                AdLoadCallback adLoadCallback = (AdLoadCallback) target;
                InboxFragment inboxFragment = (InboxFragment) adLoadCallback.fragment;
                EmailMessage message = inboxFragment.emailMessage;
                // A message saved while the ad was on screen is opened now and then cleared, so
                // the next ad does not reopen it.
                if (message != null) {
                    inboxFragment.openDetails(message);
                    inboxFragment.emailMessage = null;
                }
                // The shown interstitial is dropped before a fresh load, because an interstitial
                // is shown only once.
                inboxFragment.interstitialAd = null;
                inboxFragment.loadInterstitialAd();
                return;
            case 2:
                SwitchEmailFragment switchEmailFragment = (SwitchEmailFragment) target;
                switchEmailFragment.interstitialAd = null;
                switchEmailFragment.loadInterstitialAd();
                switchEmailFragment.loadEmails();
                return;
            default:
                // After the ad, a random email is created. The ad view is then hidden for ad-free
                // users; otherwise the ads SDK is initialized with an AdInitListener in mode 1.
                EmailFragment emailFragment = (EmailFragment) target;
                emailFragment.interstitialAd = null;
                emailFragment.createRandomEmail();
                if (emailFragment.prefs.isAdFree()) {
                    View adView = emailFragment.adView;
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    emailFragment.interstitialAd = null;
                } else {
                    MobileAds.initialize(emailFragment.requireContext(), new AdInitListener(1, emailFragment));
                }
                return;
        }
    }

    /**
     * For modes 0 to 2, a failed show takes the same recovery as a dismissal, so the interrupted
     * action still runs.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                android.util.Log.d("CustomEmailActivity", "Ad failed to show.");
                ((RewardedAdLoader) target).activity.loadRewardedAd();
                return;
            case 1:
                AdLoadCallback adLoadCallback = (AdLoadCallback) target;
                InboxFragment inboxFragment = (InboxFragment) adLoadCallback.fragment;
                EmailMessage message = inboxFragment.emailMessage;
                if (message != null) {
                    inboxFragment.openDetails(message);
                    inboxFragment.emailMessage = null;
                }
                inboxFragment.interstitialAd = null;
                inboxFragment.loadInterstitialAd();
                return;
            case 2:
                SwitchEmailFragment switchEmailFragment = (SwitchEmailFragment) target;
                switchEmailFragment.interstitialAd = null;
                switchEmailFragment.loadInterstitialAd();
                switchEmailFragment.loadEmails();
                return;
            // Unlike a dismissal, a failed show in the default mode only drops the ad. No random
            // email is created and nothing is reloaded.
            default:
                ((EmailFragment) target).interstitialAd = null;
                return;
        }
    }

    /**
     * As with clicks, mode 3 skips the superclass impression call.
     */
    @Override
    public void onAdImpression() {
        switch (this.mode) {
            case 3:
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            // Clearing rewardedAd while the ad is on screen makes the next create tap in
            // ActionClickListener skip the ad until loadRewardedAd stores a new one.
            case 0:
                ((RewardedAdLoader) this.target).activity.rewardedAd = null;
                android.util.Log.d("CustomEmailActivity", "Ad is showing.");
                return;
            case 1:
                android.util.Log.d("InboxFragment", "Ad showed fullscreen content");
                return;
            case 2:
                android.util.Log.d("SwitchEmail", "Interstitial ad showed");
                return;
            default:
                return;
        }
    }
}
