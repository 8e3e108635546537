/*
 * Runs once the Mobile Ads SDK finishes initialising for EmailFragment: it finds the banner in the
 * fragment's layout and either hides it for ad-free users or requests an ad.
 */
package com.zalvonia.tempmail.ui.email;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalvonia.tempmail.R;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final EmailFragment fragment;
    public final View rootView;
    public AdsInitListener(EmailFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        EmailFragment fragment = this.fragment;
        // The banner reference is stored on the fragment here, so fragment.adView can still be
        // null until this callback has run.
        fragment.adView = rootView.findViewById(R.id.adView);
        // Ad-free users get the banner hidden and no request is sent.
        if (fragment.prefs.isAdFree()) {
            if (fragment.adView != null) {
                fragment.adView.setVisibility(View.GONE);
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            fragment.adView.loadAd(adRequest);
        }
    }
}
