// Plain type for Play services' BiConsumer: only the member TaskRunnable calls.
package com.google.android.gms.common.util;

public interface BiConsumer {
    void accept(Object first, Object second);
}
