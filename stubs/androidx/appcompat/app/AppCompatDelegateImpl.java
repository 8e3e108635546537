// Replacement for androidx.appcompat's AppCompatDelegateImpl: the host, its support action bar,
// menu inflater, title and window callback.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MenuInflater;

import java.lang.ref.WeakReference;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Object mHost;
    public ActionBar mActionBar;
    public MenuInflater mMenuInflater;
    public CharSequence mTitle;
    public final AppCompatWindowCallback mAppCompatWindowCallback = new AppCompatWindowCallback();

    public AppCompatDelegateImpl(Activity host) {
        mHost = host;
        mTitle = host.getTitle();
        live.add(new WeakReference<>(this));
    }

    /** The activity's own content view serves as the sub-decor. */
    public void ensureSubDecor() {
    }

    public void invalidateOptionsMenu() {
        if (mAppCompatWindowCallback.mActionBarCallback instanceof ToolbarActionBar.MenuCallback) {
            ((ToolbarActionBar.MenuCallback) mAppCompatWindowCallback.mActionBarCallback).populate((Activity) mHost);
        }
    }

    /** Puts the default night mode into the host's configuration. */
    void applyDayNight() {
        // Follow-system leaves the configuration as it is; the library resets it to the system's
        // night setting.
        if (sDefaultNightMode != MODE_NIGHT_YES && sDefaultNightMode != MODE_NIGHT_NO) {
            return;
        }
        Resources resources = ((Activity) mHost).getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        int night = sDefaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            // Updates resources in place; the library recreates the activity unless it handles
            // uiMode changes itself.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    void destroy() {
        live.removeIf(ref -> ref.get() == null || ref.get() == this);
        if (mActionBar != null) {
            mActionBar.onDestroy();
        }
    }
}
