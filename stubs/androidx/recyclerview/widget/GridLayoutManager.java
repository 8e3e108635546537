// Replacement for androidx.recyclerview's GridLayoutManager: rows of 6 spans; K gives each item's
// span size.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int mSpanIndex;
        public int mSpanSize = 1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class SpanSizeLookup {
        public boolean spanIndexCacheEnabled;

        public abstract int getSpanSize(int position);
    }

    public final int spanCount = 6;
    public SpanSizeLookup K;

    public GridLayoutManager() {
        super(1);
    }

    int spanSize(int position) {
        // Oversized spans are capped here; the library throws when an item needs more spans than
        // the grid has.
        return K == null ? 1 : Math.min(spanCount, K.getSpanSize(position));
    }
}
