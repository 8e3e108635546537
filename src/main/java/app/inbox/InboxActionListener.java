/*
 * Forwards the inbox's pull-to-refresh gesture and star taps to its InboxFragment. A refresh
 * reruns loadEmails. A star tap stores the message's current star flag under "starred_" plus its
 * id, the same key InboxResponseListener reads back when it builds messages.
 */
package app.inbox;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvonia.tempmail.adapter.OnStarClickListener;
import com.zalvonia.tempmail.model.EmailMessage;

import ui.mail.EmailAdapter;

import settings.PreferencesManager;

public final class InboxActionListener implements SwipeRefreshLayout.OnRefreshListener, OnStarClickListener {
    public final InboxFragment fragment;

    public InboxActionListener(InboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarClick(EmailMessage emailMessage) {
        InboxFragment fragment = this.fragment;
        PreferencesManager preferencesManager = fragment.prefs;
        StringBuilder sb = new StringBuilder();
        sb.append("starred_");
        sb.append(emailMessage.getId());
        boolean isStarred = emailMessage.isStarred();
        // apply() writes the preference in the background without blocking the UI thread.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) preferencesManager.editor;
        editor.putBoolean(sb.toString(), isStarred);
        editor.apply();
        // Only the starred view needs refiltering, so that a message just unstarred drops out of
        // the list at once.
        if (fragment.filter.equals("starred")) {
            EmailAdapter emailAdapter = fragment.adapter;
            emailAdapter.applyFilter(fragment.filter);
        }
    }

    @Override
    public void onRefresh() {
        this.fragment.loadEmails();
    }
}
