/*
 * Reacts to text edits with behavior picked by mode. Mode 0 checks the custom mailbox name in
 * afterTextChanged and refreshes the create button. Any other mode filters the inbox message list
 * in onTextChanged. Each mode does its work in one callback, and the other callback does nothing
 * for it.
 */
package ads.free.billing;

import android.text.TextUtils;

import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.model.EmailMessage;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class InputWatcher implements android.text.TextWatcher {
    public final int mode;
    public final Object target;

    public InputWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
        String error;
        switch (this.mode) {
            case 0:
                String name = editable.toString();
                com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = (com.zalvonia.tempmail.activity.CustomEmailActivity) this.target;
                // Empty input counts as valid, so a blank field shows no error. Otherwise the name
                // needs 3 to 30 letters, digits, dots, underscores or hyphens: john.doe passes,
                // while ab or a name with a space fails.
                if (TextUtils.isEmpty(name) || Pattern.matches("^[a-zA-Z0-9._-]{3,30}$", name)) {
                    error = null;
                } else {
                    error = customEmailActivity.getString(R.string.invalid_name);
                }
                // A null error clears any earlier message before the create button is rechecked.
                customEmailActivity.emailInput.setError(error);
                customEmailActivity.updateCreateButton();
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(java.lang.CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(java.lang.CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                ui.mail.EmailAdapter emailAdapter = ((app.inbox.InboxFragment) this.target).adapter;
                String query = charSequence.toString();
                // A blank or whitespace-only query restores a fresh copy of all messages.
                if (query == null || query.trim().isEmpty()) {
                    emailAdapter.filteredMessages = new ArrayList<>(emailAdapter.messages);
                } else {
                    emailAdapter.filteredMessages = new ArrayList<>();
                    // Matching is case-insensitive on the sender, subject or body preview, so the
                    // query INV keeps a message whose subject contains invoice.
                    String lowerCase = query.toLowerCase();
                    java.util.Iterator it = emailAdapter.messages.iterator();
                    while (it.hasNext()) {
                        EmailMessage emailMessage = (EmailMessage) it.next();
                        if (emailMessage.getFrom().toLowerCase().contains(lowerCase) || emailMessage.getSubject().toLowerCase().contains(lowerCase) || emailMessage.getBodyPreview().toLowerCase().contains(lowerCase)) {
                            emailAdapter.filteredMessages.add(emailMessage);
                        }
                    }
                }
                // The list is redrawn after filteredMessages is replaced.
                emailAdapter.notifyDataSetChanged();
                return;
        }
    }
}
