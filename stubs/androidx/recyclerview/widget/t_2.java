// Replacement for androidx.recyclerview's GridLayoutManager.LayoutParams (shrunk name "t_2"): e is
// the span index, f the span size.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class t_2 extends RecyclerView.LayoutParams {
    public int e;
    public int f = 1;

    public t_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public t_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
