// Replacement for androidx.recyclerview's ItemDecoration (shrunk name "P"): d() is getItemOffsets.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public abstract class P {
    public void d(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
    }
}
