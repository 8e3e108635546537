// Plain type for Firebase platforminfo's LibraryVersion: only the constructor TaskCallback calls.
package com.google.firebase.platforminfo;

public final class AutoValue_LibraryVersion {
    private final String libraryName;
    private final String version;

    public AutoValue_LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
