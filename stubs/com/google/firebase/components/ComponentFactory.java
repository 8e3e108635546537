// Plain type for Firebase components' ComponentFactory: only the member TaskCallback implements and calls.
package com.google.firebase.components;

public interface ComponentFactory {
    Object j(androidx.core.provider.c container);
}
