// Stand-in for a Firebase Messaging internal (shrunk name "g"): a plain holder of a map in field "b".
package com.google.firebase.messaging;

import util.CompactMap;

public final class g {
    public final CompactMap<String, Object> b = new CompactMap<>();
}
