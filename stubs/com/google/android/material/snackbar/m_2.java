// Replacement for Material's SnackbarManager (shrunk name "m_2"): shows one snackbar at a time and
// dismisses it when its time is up. Fields: a lock, b handler, c current, d next record; b() the
// instance, c() is-current, f() schedules the timeout, a() cancels, g() shows the next one.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class m_2 {
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static m_2 instance;

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0) {
            timeout((l_2) message.obj);
            return true;
        }
        return false;
    });
    public l_2 c;
    public l_2 d;

    public static m_2 b() {
        if (instance == null) {
            instance = new m_2();
        }
        return instance;
    }

    public boolean c(f_2 callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    public void f(l_2 record) {
        if (record.b == -2) {
            return;
        }
        int duration = record.b > 0 ? record.b : record.b == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), duration);
    }

    public boolean a(l_2 record, int event) {
        f_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void g() {
        if (d == null) {
            return;
        }
        c = d;
        d = null;
        f_2 callback = c.a.get();
        if (callback != null) {
            callback.show();
        } else {
            c = null;
        }
    }

    void onShown(f_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                f(c);
            }
        }
    }

    void onDismissed(f_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                g();
            }
        }
    }

    private void timeout(l_2 record) {
        synchronized (a) {
            if (c == record || d == record) {
                a(record, 2);
            }
        }
    }
}
