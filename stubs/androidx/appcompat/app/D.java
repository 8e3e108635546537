// Replacement for androidx.appcompat's AppCompatDelegateImpl (shrunk name "D"). Fields: H host, M
// support action bar, N menu inflater, O title, K window callback; D() makes the sub-decor (the
// activity's own content here), d() rebuilds the options menu.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MenuInflater;

import java.lang.ref.WeakReference;

public class D extends AppCompatDelegate {
    public final Object H;
    public a.a_2 M;
    public MenuInflater N;
    public CharSequence O;
    public final AppCompatWindowCallback K = new AppCompatWindowCallback();

    public D(Activity host) {
        H = host;
        O = host.getTitle();
        live.add(new WeakReference<>(this));
    }

    /** ensureSubDecor: the activity's own content view serves as the sub-decor. */
    public void D() {
    }

    /** invalidateOptionsMenu */
    public void d() {
        if (K.z instanceof L_2.MenuCallback) {
            ((L_2.MenuCallback) K.z).populate((Activity) H);
        }
    }

    /** Puts the default night mode into the host's configuration. */
    void applyDayNight() {
        if (z != MODE_NIGHT_YES && z != MODE_NIGHT_NO) {
            return;
        }
        Resources resources = ((Activity) H).getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        int night = z == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    void destroy() {
        live.removeIf(ref -> ref.get() == null || ref.get() == this);
        if (M != null) {
            M.K();
        }
    }
}
