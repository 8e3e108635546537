// Stand-in for Play Services' Tasks: forResult makes an already-completed task.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task already completed with the result. */
    public static k_2 forResult(Object result) {
        b_2 source = new b_2();
        source.a(result);
        return source.a;
    }
}
