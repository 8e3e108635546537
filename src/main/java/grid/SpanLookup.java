package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size lookup giving every item the same span unless a subclass says otherwise.
 */
public class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanSize;

    public SpanLookup(int spanSize, boolean spanIndexCacheEnabled) {
        this.spanSize = spanSize;
        this.spanIndexCacheEnabled = spanIndexCacheEnabled;
    }

    @Override
    public int getSpanSize(int position) {
        return spanSize;
    }
}
