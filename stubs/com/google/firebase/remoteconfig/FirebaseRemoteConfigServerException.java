// Plain type for Firebase Remote Config's server exception: only the constructor TaskCallback calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends Exception {
    private final int httpStatusCode;
    private final int code;

    public FirebaseRemoteConfigServerException(int httpStatusCode, int code, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
