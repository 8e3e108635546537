// Replacement for androidx.appcompat's ToolbarActionBar (shrunk name "L_2"): the toolbar shows the
// title and the activity's options menu; its items go to onOptionsItemSelected.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class L_2 extends a.a_2 {
    /** Fills the toolbar's menu from the activity. */
    public final class MenuCallback {
        void populate(Activity activity) {
            Menu menu = toolbar.getMenu();
            menu.clear();
            if (activity.onCreateOptionsMenu(menu)) {
                activity.onPrepareOptionsMenu(menu);
            }
            toolbar.setOnMenuItemClickListener(activity::onOptionsItemSelected);
        }
    }

    public final Toolbar toolbar;
    public final MenuCallback d = new MenuCallback();
    public boolean showHomeAsUp;

    public L_2(Toolbar toolbar, CharSequence title, AppCompatWindowCallback windowCallback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
    }

    @Override
    public void K() {
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public void Y(boolean showHomeAsUp) {
        this.showHomeAsUp = showHomeAsUp;
    }

    @Override
    public void f0() {
        toolbar.setVisibility(View.VISIBLE);
    }
}
