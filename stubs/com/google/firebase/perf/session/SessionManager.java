// Plain type for Firebase Perf's SessionManager: only the static member TaskRunnable calls.
package com.google.firebase.perf.session;

import android.content.Context;

import session.SessionData;

public final class SessionManager {
    public static void b(SessionManager manager, Context context, SessionData session) {
    }
}
