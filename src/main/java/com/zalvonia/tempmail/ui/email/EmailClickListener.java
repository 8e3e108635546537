/*
 * Single click handler for EmailFragment's buttons, with buttonId choosing the action. 0 opens
 * AdsFreeActivity, 1 and 2 both open the change-email dialog, and any other value copies the saved
 * address to the clipboard.
 */
package com.zalvonia.tempmail.ui.email;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalvonia.tempmail.activity.AdsFreeActivity;

public final class EmailClickListener implements View.OnClickListener {
    public final int buttonId;
    public final EmailFragment fragment;

    public EmailClickListener(EmailFragment fragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // EmailFragment passes 0 for subscribe, 1 and 2 for change email, and 3 for copy.
        switch (buttonId) {
            case 0: {
                Fragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), AdsFreeActivity.class));
                return;
            }
            case 1:
                fragment.showChangeEmailDialog();
                return;
            case 2:
                fragment.showChangeEmailDialog();
                return;
            // The copied text comes from the generic "EMAIL" preference, which both API response
            // paths in EmailResponseHandler write. It is not taken from the text on screen.
            default: {
                EmailFragment fragment = this.fragment;
                ((ClipboardManager) fragment.requireActivity().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Copied Text",
                                fragment.prefs.getString("EMAIL")));
                Toast.makeText(fragment.getContext(), "Email copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
