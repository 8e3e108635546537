/*
 * Receives the result of MobileAds.initialize and ignores it, so nothing waits on initialization
 * before ads are requested.
 */
package app.inbox;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
