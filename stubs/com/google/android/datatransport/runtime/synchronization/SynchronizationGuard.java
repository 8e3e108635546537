// Plain type for datatransport's SynchronizationGuard: only the CriticalSection TaskCallback implements.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
