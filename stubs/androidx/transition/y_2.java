// Replacement for the androidx helper (shrunk name "y_2") that gives a long snackbar's duration as
// the accessibility manager recommends.
package androidx.transition;

import android.view.accessibility.AccessibilityManager;

public final class y_2 {
    private static final int LONG_DURATION_MS = 2750;

    public static int a(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(LONG_DURATION_MS,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
