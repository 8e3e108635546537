/*
 * Loads an interstitial ad for an EmailFragment once ad initialization finishes. Kind 0 ignores
 * the event, and any other kind builds an ad request with the fragment's admob_interstitial unit
 * id and passes the fragment to AdLoadCallback kind 2 for the result.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.ui.email.EmailFragment;

import app.inbox.AdLoadCallback;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final int kind;
    public final Object target;

    public AdInitListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.kind) {
            case 0:
                return;
            default:
                EmailFragment emailFragment = (EmailFragment) target;
                AdRequest adRequest = new AdRequest.Builder().build();
                // requireContext throws if the fragment is no longer attached when initialization
                // completes.
                InterstitialAd.load(emailFragment.requireContext(), emailFragment.getString(R.string.admob_interstitial), adRequest, new AdLoadCallback(2, emailFragment));
                return;
        }
    }
}
