// Replacement for androidx.recyclerview's GridLayoutManager: rows of 6 spans; K gives each item's
// span size.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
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
        return K == null ? 1 : Math.min(spanCount, K.getSpanSize(position));
    }
}
