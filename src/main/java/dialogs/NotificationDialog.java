/*
 * A dialog fragment that inflates its own two-button layout. Allow builds the system intent for
 * this app's notification settings page, keyed by the package name, starts it and then dismisses
 * the dialog. Later is handed to a ViewClickListener of kind 1 that holds this fragment.
 */
package dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ads.free.billing.ViewClickListener;

import com.zalvonia.tempmail.R;

/**
 * Asks a user whose notifications are off to turn them on: Allow opens the app's notification
 * settings, Later closes the dialog.
 */
public class NotificationDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        view.findViewById(R.id.notification_allow).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            startActivity(intent);
            // These arguments give the same dismissal that dismiss() performs: a normal commit,
            // not one that allows state loss.
            dismissInternal(false, false);
        });
        view.findViewById(R.id.notification_later).setOnClickListener(new ViewClickListener(1, this));
        return view;
    }
}
