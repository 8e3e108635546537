// Stand-in for Google Mobile Ads' AdView (banner): an empty FrameLayout usable in layouts; loading an ad shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }
}
