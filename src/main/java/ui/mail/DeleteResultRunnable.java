/*
 * Removes an account from the local database after a deletion and tells the rest of the app. It
 * reads the adapter from owner.target and calls deleteByToken with the stored string. On success
 * it broadcasts "emailDeleted" locally; on failure it shows a short toast. Every kind value runs
 * the same steps, so kind does not change the result.
 */
package ui.mail;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import broadcast.LocalBroadcaster;

import settings.PreferencesManager;

public final class DeleteResultRunnable implements Runnable {
    /**
     * Selects a switch branch; 0 and all other values behave alike.
     */
    public final int kind;
    public final PreferencesManager owner;
    public final String email;

    public DeleteResultRunnable(PreferencesManager owner, String email, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.email = email;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        switch (mode) {
            case 0: {
                // owner.target must hold an AccountAdapter, or the cast throws ClassCastException.
                AccountAdapter adapter = (AccountAdapter) owner.target;

                boolean deleted = adapter.database.deleteByToken(email);
                Context context = adapter.context;
                // Toast.makeText and show need a thread with a Looper, so this must run on such a
                // thread, for example the main thread.
                if (deleted) {
                    Intent intent = new Intent("emailDeleted");
                    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                } else {
                    Toast.makeText(context, "Failed to delete from local database", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                AccountAdapter adapter = (AccountAdapter) owner.target;

                boolean deleted = adapter.database.deleteByToken(email);
                Context context = adapter.context;
                if (deleted) {
                    Intent intent = new Intent("emailDeleted");
                    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                } else {
                    Toast.makeText(context, "Failed to delete from local database", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
