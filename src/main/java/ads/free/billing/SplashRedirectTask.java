/*
 * Timer task for the splash screen that, when it fires, hands the stored URL to a mode 5
 * ToastRunnable.
 */
package ads.free.billing;

import tasks.ToastRunnable;

public final class SplashRedirectTask extends java.util.TimerTask {

    public final com.zalvonia.tempmail.activity.SplashActivity splashActivity;
    public final String url;

    public SplashRedirectTask(com.zalvonia.tempmail.activity.SplashActivity splashActivity, String url) {
        this.splashActivity=splashActivity;
        this.url=url;
    }


    @Override
    public final void run() {
        ToastRunnable toastRunnable=new ToastRunnable(this, 5, this.url);
        // A Timer fires on its own background thread, hence the hop to the UI thread.
        this.splashActivity.runOnUiThread(toastRunnable);
    }


}
