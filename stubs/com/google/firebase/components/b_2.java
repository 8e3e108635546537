// Plain type for Firebase components' Component: only the factory field TaskCallback reads.
package com.google.firebase.components;

public final class b_2 {
    public final ComponentFactory f;

    public b_2(ComponentFactory f) {
        this.f = f;
    }
}
