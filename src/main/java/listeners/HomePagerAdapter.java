/*
 * Supplies the three fragments the home ViewPager moves between, creating each one when the pager
 * asks for it. Page numbers match those the bottom navigation sets: 0 is EmailFragment, 1 is
 * SwitchEmailFragment and 2 is InboxFragment.
 */
package listeners;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.inbox.InboxFragment;

import com.zalvonia.tempmail.ui.email.EmailFragment;

import switcher.SwitchEmailFragment;

/**
 * The home pager's pages, in bottom navigation order: home, switch email, history.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new EmailFragment();
            case 1:
                return new SwitchEmailFragment();
            // Any position other than 0 or 1 yields InboxFragment. Because getCount returns 3, the
            // pager asks only up to position 2.
            default:
                return new InboxFragment();
        }
    }
}
