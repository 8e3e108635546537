package app.time;

import android.os.SystemClock;

// Mode 0 reads the time since boot, any other mode reads the wall clock.
public final class ClockSource implements com.google.android.datatransport.runtime.time.Clock{

    public final int mode;


    public ClockSource(int i) {
        this.mode=i;
    }

    @Override
    public final long getTime() {

        switch (this.mode) {
            case 0:
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes. currentTimeMillis can jump when the user or network resets the time.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

}
