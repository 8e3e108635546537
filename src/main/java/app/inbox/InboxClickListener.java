/*
 * Dispatches clicks from the inbox's buttons and filter chips by kind: 0 opens
 * CustomEmailActivity, 1 to 3 switch the filter to "all", "unread" or "starred", and any other
 * value reloads the inbox.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import com.zalvonia.tempmail.activity.CustomEmailActivity;

public final class InboxClickListener implements View.OnClickListener {
    public final int kind;
    public final InboxFragment fragment;

    public InboxClickListener(InboxFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fragment.startActivity(new Intent(fragment.getContext(), CustomEmailActivity.class));
                return;
            case 1:
                // The filter is set first because both updateChipColors and applyFilter read
                // fragment.filter; reversing the order would colour and filter by the previous
                // value.
                fragment.filter = "all";
                fragment.updateChipColors();
                fragment.adapter.applyFilter(fragment.filter);
                return;
            case 2:
                fragment.filter = "unread";
                fragment.updateChipColors();
                fragment.adapter.applyFilter(fragment.filter);
                return;
            case 3:
                fragment.filter = "starred";
                fragment.updateChipColors();
                fragment.adapter.applyFilter(fragment.filter);
                return;
            default:
                this.fragment.loadEmails();
                return;
        }
    }
}
