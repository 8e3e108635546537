// Plain type for Firebase Perf's session: TaskRunnable only passes one along.
package session;

public final class SessionData {
}
