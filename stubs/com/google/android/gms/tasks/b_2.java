// Stand-in for Play Services' TaskCompletionSource (shrunk name "b_2"): owns a pending task and sets its result.
package com.google.android.gms.tasks;

public class b_2 {
    /** The task this source completes. */
    public final k_2 a = new k_2();

    /** Completes the task with the result. */
    public void a(Object result) {
        a.complete(result, null);
    }
}
