// Replacement for androidx.appcompat's ToolbarActionBar: the toolbar shows the title and the
// activity's options menu; its items go to onOptionsItemSelected.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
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
    public final MenuCallback mMenuCallback = new MenuCallback();
    public boolean showHomeAsUp;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatWindowCallback windowCallback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
    }

    @Override
    public void onDestroy() {
        toolbar.setOnMenuItemClickListener(null);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        this.showHomeAsUp = showHomeAsUp;
    }

    @Override
    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }
}
