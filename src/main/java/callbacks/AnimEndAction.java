package callbacks;

import android.content.Intent;

import ads.free.billing.SplashTimerTask;

import com.zalvonia.tempmail.HomeActivity;

import ui.mail.DomainViewHolder;

/**
 * Runnable chosen by kind: 2 ends a tab's dimming animation, 3 opens the home screen and closes the
 * splash, 4 springs a tapped domain tab back to full size.
 */
public final class AnimEndAction implements Runnable {
    public final int kind;
    public final Object target;

    public AnimEndAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The dimmed tab keeps its reduced scale and opacity; nothing follows.
                return;
            case 3: {
                SplashTimerTask task = (SplashTimerTask) target;
                task.activity.startActivity(new Intent(task.activity, HomeActivity.class));
                task.activity.finish();
                return;
            }
            default:
                ((DomainViewHolder) target).textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }
    }
}
