// Stand-in for Firebase Messaging's topic operation (shrunk name "k_2"): kind 0 subscribes to and kind 1
// unsubscribes from the fixed topic "all"; given the topics subscriber, it records the call and returns a
// completed task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;

public final class k_2 implements SuccessContinuation {
    private static final String TOPIC = "all";

    private final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.gms.tasks.k_2 then(Object subscriber) {
        String call = (kind == 0 ? "subscribe:" : "unsubscribe:") + TOPIC;
        ((FirebaseMessaging.TopicsSubscriber) subscriber).calls.add(call);
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
