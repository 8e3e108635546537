// Replacement for androidx.appcompat's AppCompatActivity: the default night mode is applied before it
// is created.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Delegate is destroyed before super.onDestroy, the reverse of AppCompat's order.
 */
public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegateImpl delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        return ((AppCompatDelegateImpl) getDelegate()).mActionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((AppCompatDelegateImpl) getDelegate()).applyDayNight();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void invalidateOptionsMenu() {
        ((AppCompatDelegateImpl) getDelegate()).invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        ((AppCompatDelegateImpl) getDelegate()).destroy();
        super.onDestroy();
    }
}
