/*
 * Toggles a message's star when its icon is tapped. It flips the flag on the shared model object,
 * rebinds the row at the captured position so the icon updates, then notifies the adapter's
 * starListener if one is set.
 */
package ui.mail;

import android.view.View;

import com.zalvonia.tempmail.adapter.OnStarClickListener;
import com.zalvonia.tempmail.model.EmailMessage;

public final class EmailStarClickListener implements View.OnClickListener {
    public final EmailAdapter adapter;
    public final EmailMessage message;
    public final int position;

    public EmailStarClickListener(EmailAdapter adapter, EmailMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EmailAdapter adapter = this.adapter;

        EmailMessage message = this.message;
        // This changes the same object held in messages, so applyFilter sees the new state.
        message.setStarred(!message.isStarred());
        adapter.notifyItemChanged(position);

        OnStarClickListener listener = adapter.starListener;
        if (listener != null) {
            listener.onStarClick(message);
        }
    }
}
