// Plain type for Firebase Remote Config's fetch-throttled exception: TaskCallback only tests for it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
