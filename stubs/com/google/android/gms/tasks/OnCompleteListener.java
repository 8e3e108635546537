// Stand-in for Play Services' OnCompleteListener (callback shrunk to "r"): told when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void r(k_2 task);
}
