package app.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvonia.tempmail.activity.CustomEmailActivity;

import ui.mail.EmailAdapter;

/**
 * kind 0 opens CustomEmailActivity, 1 to 3 pick a filter, and any other value (4 in InboxFragment)
 * reloads the inbox.
 */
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
                Fragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.l(), CustomEmailActivity.class));
                return;
            case 1:
                InboxFragment fragment2 = this.fragment;
                // The filter must be set before updateChipColors, which reads it to decide which
                // chip to highlight.
                fragment2.filter = "all";
                fragment2.updateChipColors();
                EmailAdapter emailAdapter = fragment2.adapter;
                String str = fragment2.filter;
                emailAdapter.applyFilter(str);
                return;
            case 2:
                InboxFragment fragment3 = this.fragment;
                fragment3.filter = "unread";
                fragment3.updateChipColors();
                EmailAdapter emailAdapter2 = fragment3.adapter;
                String str3 = fragment3.filter;
                emailAdapter2.applyFilter(str3);
                return;
            case 3:
                InboxFragment fragment4 = this.fragment;
                fragment4.filter = "starred";
                fragment4.updateChipColors();
                EmailAdapter emailAdapter3 = fragment4.adapter;
                String str5 = fragment4.filter;
                emailAdapter3.applyFilter(str5);
                return;
            default:
                this.fragment.loadEmails();
                return;
        }
    }
}
