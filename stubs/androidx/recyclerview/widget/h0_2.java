// Replacement for androidx.recyclerview's ViewHolder base (shrunk name "h0_2"): b() is
// getLayoutPosition.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class h0_2 {
    public final View itemView;
    int position = -1;

    public h0_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int b() {
        return position;
    }
}
