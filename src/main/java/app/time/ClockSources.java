/*
 * Holds two process-wide clock providers, both created once when the class is first loaded, each
 * with argument 3.
 */
package app.time;

import timing.MonotonicClockProvider;

public abstract class ClockSources {

    public static final MonotonicClockProvider monotonicClock;
    public static final clock.SystemClockProvider systemClock;

    static {
        monotonicClock = new MonotonicClockProvider(3);
        systemClock = new clock.SystemClockProvider(3);
    }

}
