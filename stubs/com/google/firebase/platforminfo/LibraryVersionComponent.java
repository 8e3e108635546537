// Plain type for Firebase platforminfo's LibraryVersionComponent: only the VersionExtractor TaskCallback calls.
package com.google.firebase.platforminfo;

import android.content.Context;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    public interface VersionExtractor {
        String b(Context context);
    }
}
