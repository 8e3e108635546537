/*
 * Asks for confirmation before deleting an account. It builds a dialog whose Yes button runs
 * DeleteConfirmListener with this row's email and token, while No only dismisses the dialog.
 */
package ui.mail;

import android.app.AlertDialog;
import android.view.View;

import ads.free.billing.DialogColorListener;

import com.zalvonia.tempmail.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final String email;
    public final String token;

    public DeleteClickListener(AccountAdapter adapter, String email, String token) {
        this.adapter = adapter;
        this.email = email;
        this.token = token;
    }

    @Override
    public final void onClick(View v) {
        AccountAdapter adapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete Email");
        builder.setIcon(R.drawable.mail_trash_icon);
        builder.setMessage("Are you sure you want to delete this email?");
        DeleteConfirmListener yesListener = new DeleteConfirmListener(adapter, email, token);

        builder.setPositiveButton("Yes", yesListener);
        builder.setNegativeButton("No", null);
        AlertDialog dialog = builder.create();
        // The show listener is set before show() so that it runs when the dialog first appears; it
        // receives the adapter and the dialog itself.
        dialog.setOnShowListener(new DialogColorListener(adapter, dialog, 1));
        dialog.show();
    }
}
