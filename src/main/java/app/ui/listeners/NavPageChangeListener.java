/*
 * Keeps the home screen's bottom navigation in step with its ViewPager by checking the menu item
 * of whichever page becomes selected. The scroll callbacks are left empty.
 */
package app.ui.listeners;

import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.R;

public final class NavPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public NavPageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    // Checks the bottom navigation item that belongs to the selected page.
    @Override
    public final void onPageSelected(int position) {
        Menu menu;
        int itemId;
        HomeActivity homeActivity = this.activity;
        // Pages 0 to 3 map in order to home, switch email, history and favorite. Any other
        // position returns without touching the menu, so the previously checked item stays
        // checked.
        if (position == 0) {
            menu = homeActivity.bottomNavigation.getMenu();
            itemId = R.id.action_home;
        } else if (position == 1) {
            menu = homeActivity.bottomNavigation.getMenu();
            itemId = R.id.action_switch_email;
        } else if (position == 2) {
            menu = homeActivity.bottomNavigation.getMenu();
            itemId = R.id.action_history;
        } else if (position != 3) {
            return;
        } else {
            menu = homeActivity.bottomNavigation.getMenu();
            itemId = R.id.action_favorite;
        }
        menu.findItem(itemId).setChecked(true);
    }
}
