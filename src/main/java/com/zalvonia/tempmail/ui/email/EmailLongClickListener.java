package com.zalvonia.tempmail.ui.email;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Long press on the copy button: copies the address shown on screen, where a tap copies the stored
 * one.
 */
public final class EmailLongClickListener implements View.OnLongClickListener {
    public final EmailFragment fragment;

    public EmailLongClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        ((ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Copied Text", fragment.emailTextView.getText()));
        Toast.makeText(fragment.getContext(), "Email copied to clipboard", Toast.LENGTH_SHORT).show();
        return true;
    }
}
