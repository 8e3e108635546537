// Replacement for androidx.appcompat's AppCompatActivity: z() is its delegate (D), A() its support
// action bar; the default night mode is applied before it is created.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private D delegate;

    /** getDelegate */
    public AppCompatDelegate z() {
        if (delegate == null) {
            delegate = new D(this);
        }
        return delegate;
    }

    /** getSupportActionBar */
    public a.a_2 A() {
        return ((D) z()).M;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((D) z()).applyDayNight();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void invalidateOptionsMenu() {
        ((D) z()).d();
    }

    @Override
    protected void onDestroy() {
        ((D) z()).destroy();
        super.onDestroy();
    }
}
