// Stand-in for a Firebase Messaging internal (shrunk name "g"): a plain holder of a map in field "b".
package com.google.firebase.messaging;

import androidx.collection.SimpleArrayMap;

public final class g {
    public final SimpleArrayMap<String, Object> b = new SimpleArrayMap<>();
}
