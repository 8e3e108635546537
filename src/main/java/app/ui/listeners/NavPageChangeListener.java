package app.ui.listeners;

import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.R;

/**
 * Keeps the bottom navigation in step with the ViewPager. Only the page-selected callback does any
 * work.
 */
public final class NavPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public NavPageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void c(int i, float f) {
    }

    // Checks the bottom navigation item that belongs to the selected page.
    @Override
    public final void b(int i) {
        Menu menu;
        int i2;
        HomeActivity homeActivity = this.activity;
        // Pages 0 to 3 map to home, switch email, history and favorite, in that order. Any other
        // index leaves the checked item as it is.
        if (i == 0) {
            menu = homeActivity.bottomNavigation.getMenu();
            i2 = R.id.action_home;
        } else if (i == 1) {
            menu = homeActivity.bottomNavigation.getMenu();
            i2 = R.id.action_switch_email;
        } else if (i == 2) {
            menu = homeActivity.bottomNavigation.getMenu();
            i2 = R.id.action_history;
        } else if (i != 3) {
            return;
        } else {
            menu = homeActivity.bottomNavigation.getMenu();
            i2 = R.id.action_favorite;
        }
        menu.findItem(i2).setChecked(true);
    }
}
