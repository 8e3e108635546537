// Plain type for Firebase components' ComponentContainer: only the member TaskCallback calls.
package androidx.core.provider;

public interface c {
    Object a(Class<?> type);
}
