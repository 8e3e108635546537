// Plain type for Firebase's Provider: TaskCallback only passes one along.
package com.google.firebase.inject;

public interface Provider {
}
