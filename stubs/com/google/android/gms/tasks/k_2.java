// Stand-in for Play Services' Task (shrunk name "k_2"): a task that is either pending or complete with a result or
// an exception; continuations run at once on the caller's thread.
package com.google.android.gms.tasks;

public class k_2 {
    private boolean complete;
    private Object result;
    private Exception exception;

    k_2() {
    }

    /** Completes the task once, with a result or (when exception is not null) a failure. */
    final synchronized void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task completed successfully. */
    public synchronized boolean j() {
        return complete && exception == null;
    }

    /** The exception of a failed task, else null. */
    public synchronized Exception g() {
        return exception;
    }

    /** The result of a successful task, else null. */
    public synchronized Object h() {
        return result;
    }

    /**
     * Runs the continuation on the result when this task succeeded and returns its task; otherwise
     * returns a failed task with this task's exception.
     */
    public k_2 k(SuccessContinuation continuation) {
        if (!j()) {
            return failed(g());
        }
        try {
            k_2 next = continuation.then(h());
            return next != null ? next : failed(new NullPointerException("Continuation returned null"));
        } catch (Exception e) {
            return failed(e);
        }
    }

    private static k_2 failed(Exception exception) {
        k_2 task = new k_2();
        task.complete(null, exception);
        return task;
    }
}
