/*
 * Receives the result of an interstitial ad load for one of three screens, chosen by kind: 0 for
 * InboxFragment, 1 for SwitchEmailFragment and any other value for EmailFragment. A failed load
 * clears that fragment's interstitialAd field, and a successful one stores the ad there and
 * attaches an AdCallback, so the field holds null until an ad arrives.
 */
package app.inbox;

import ads.free.billing.AdCallback;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalvonia.tempmail.ui.email.EmailFragment;

import switcher.SwitchEmailFragment;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Must match the fragment's class: the casts below throw ClassCastException if, for example,
     * kind 0 is paired with an EmailFragment.
     */
    public final int kind;
    public final Fragment fragment;

    public AdLoadCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                // Clearing the field lets InboxFragment.onEmailAction see null and request a fresh
                // load on the next message tap.
                Log.d("InboxFragment", "Failed to load interstitial ad: " + loadAdError.getMessage());
                ((InboxFragment) this.fragment).interstitialAd = null;
                return;
            case 1:
                ((SwitchEmailFragment) this.fragment).interstitialAd = null;
                Log.d("SwitchEmail", "Interstitial ad failed to load: " + loadAdError.getMessage());
                return;
            default:
                ((EmailFragment) this.fragment).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                InboxFragment inboxFragment = (InboxFragment) fragment;
                inboxFragment.interstitialAd = interstitialAd;
                Log.d("InboxFragment", "Interstitial ad loaded");
                // The AdCallback code differs per screen (1, 2, 3); this branch passes this
                // callback object rather than the fragment, and unlike the other two it does not
                // test the ad for null.
                inboxFragment.interstitialAd.setFullScreenContentCallback(new AdCallback(1, this));
                return;
            case 1:
                SwitchEmailFragment switchEmailFragment = (SwitchEmailFragment) fragment;
                switchEmailFragment.interstitialAd = interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdCallback(2, switchEmailFragment));
                }
                Log.d("SwitchEmail", "Interstitial ad loaded");
                return;
            default:
                EmailFragment emailFragment = (EmailFragment) fragment;
                emailFragment.interstitialAd = interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdCallback(3, emailFragment));
                    return;
                }
                return;
        }
    }
}
