// Stand-in for Play Services' SuccessContinuation: turns a successful task's result into the next task.
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    k_2 then(Object result) throws Exception;
}
