// Stand-in for Firebase Messaging's FirebaseMessaging: a singleton whose field "i" is a completed task holding the
// topics subscriber; topic calls are only recorded, in order, as "subscribe:all" / "unsubscribe:all".
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final TopicsSubscriber subscriber = new TopicsSubscriber();

    /** Completed task whose result is the topics subscriber. */
    public final com.google.android.gms.tasks.k_2 i = com.google.android.gms.tasks.Tasks.forResult(subscriber);

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The topic calls made so far, in order, e.g. "subscribe:all". */
    public List<String> topicCalls() {
        return subscriber.calls;
    }

    /** Stand-in for the topics subscriber: records each topic call. */
    public static final class TopicsSubscriber {
        public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        private TopicsSubscriber() {
        }
    }
}
