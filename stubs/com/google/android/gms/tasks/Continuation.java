// Stand-in for Play Services' Continuation (callback shrunk to "h"): turns a completed task into a value.
package com.google.android.gms.tasks;

public interface Continuation {
    Object h(k_2 task) throws Exception;
}
