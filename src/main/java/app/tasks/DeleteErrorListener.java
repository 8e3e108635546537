package app.tasks;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.R;

import ui.mail.AccountAdapter;

/**
 * Kind 3 turns the home pager to the page of the tapped bottom navigation item. Kind 8 reports a
 * failed old-API account deletion; the account stays.
 */
public final class DeleteErrorListener implements BottomNavigationView.OnNavigationItemSelectedListener, Response.ErrorListener {
    public final int kind;
    public final Object target;

    public DeleteErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity activity = (HomeActivity) target;
        int id = item.getItemId();
        // Pages 0 to 2 are home, switch email and history; other items have no page.
        if (id == R.id.action_home) {
            activity.viewPager.setCurrentItem(0);
        } else if (id == R.id.action_switch_email) {
            activity.viewPager.setCurrentItem(1);
        } else if (id == R.id.action_history) {
            activity.viewPager.setCurrentItem(2);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AccountAdapter adapter = (AccountAdapter) target;
        String reason = error.networkResponse != null ? "server error " + error.networkResponse.statusCode : "no connection";
        Toast.makeText(adapter.context, "Failed to delete email: " + reason, Toast.LENGTH_SHORT).show();
    }
}
