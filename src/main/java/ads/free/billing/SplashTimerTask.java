/*
 * Timer task that, when fired, posts a mode 3 AnimEndAction holding this task to the splash
 * activity's UI thread, since Timer runs tasks off the main thread.
 */
package ads.free.billing;

import callbacks.AnimEndAction;

public final class SplashTimerTask extends java.util.TimerTask {

    public final com.zalvonia.tempmail.activity.SplashActivity activity;

    public SplashTimerTask(com.zalvonia.tempmail.activity.SplashActivity splashActivity) {
        this.activity=splashActivity;
    }

    @Override
    public final void run() {
        AnimEndAction e = new AnimEndAction(3, this);
        this.activity.runOnUiThread(e);
    }

}
