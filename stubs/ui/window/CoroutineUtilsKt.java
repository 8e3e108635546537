// Replacement for androidx.core's WindowInsetsControllerCompat.Impl, the base the app names
// CoroutineUtilsKt, which also holds the emoji font lookup the app's TaskRunnable calls.
package ui.window;

import android.content.Context;

public abstract class CoroutineUtilsKt {
    public abstract void setLightStatusBars(boolean light);

    /** The downloadable emoji font config; there is no font provider here, so none. */
    public static androidx.emoji2.text.g createEmojiConfig(Context context) {
        return null;
    }
}
