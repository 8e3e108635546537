package tasks;

import android.content.Intent;
import android.widget.Toast;

import ads.free.billing.SplashRedirectTask;

import com.android.billingclient.api.g;
import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.activity.AdsFreeActivity;
import com.zalvonia.tempmail.activity.DetailsActivity;

import ui.mail.AccountAdapter;

/**
 * UI-thread step chosen by kind. 2 and 3 toast a restore error or the next billing date on the
 * ad-free screen, 4 toasts a message on the details screen, 5 opens the home screen with the email
 * token of a splash link, and any other kind toasts the payload for an AccountAdapter.
 */
public final class ToastRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public ToastRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                Toast.makeText((AdsFreeActivity) owner, "Error restoring purchases: " + ((g) payload).c, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText((AdsFreeActivity) owner, "Subscription active until " + payload, Toast.LENGTH_LONG).show();
                return;
            case 4:
                Toast.makeText((DetailsActivity) owner, (String) payload, Toast.LENGTH_SHORT).show();
                return;
            case 5: {
                SplashRedirectTask task = (SplashRedirectTask) owner;
                Intent intent = new Intent(task.splashActivity, HomeActivity.class);
                intent.putExtra("email_token", (String) payload);
                task.splashActivity.startActivity(intent);
                task.splashActivity.finish();
                return;
            }
            default:
                Toast.makeText(((AccountAdapter) owner).context, (String) payload, Toast.LENGTH_SHORT).show();
        }
    }
}
