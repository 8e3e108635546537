// Replacement for androidx.appcompat's ActionBarDrawerToggle.Delegate: b() is isNavigationVisible,
// f() sets the up indicator and its description.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public interface ActionBarDrawerToggle$Delegate {
    boolean b();

    void f(Drawable upDrawable, int contentDescription);
}
