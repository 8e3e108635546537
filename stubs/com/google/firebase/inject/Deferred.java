// Plain type for Firebase's Deferred: only the DeferredHandler TaskCallback implements and calls.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void f(Provider provider);
    }
}
