// Replacement for emoji2's DefaultEmojiCompatConfig: the downloadable emoji font config; there is no
// font provider here, so none.
package androidx.emoji2.text;

import android.content.Context;

public final class DefaultEmojiCompatConfig {
    public static g create(Context context) {
        return null;
    }
}
