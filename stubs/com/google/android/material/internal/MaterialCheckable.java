// Plain type for Material's MaterialCheckable: its internal check listener, a() notified.
package com.google.android.material.internal;

public interface MaterialCheckable {
    interface OnCheckedChangeListener {
        void a();
    }
}
