// Stand-in for com.apkmanager's start-up dialog (class "abror"): showing it does nothing.
package com.apkmanager.dialog;

import android.app.Activity;

public final class abror {
    private abror() {
    }

    public static void sD(Activity activity) {
    }
}
