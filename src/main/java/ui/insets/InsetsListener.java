package ui.insets;

import android.view.View;

import androidx.core.graphics.e_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.q0_2;

/**
 * Kind 4 keeps a screen's content between the status bar and the navigation bar.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public q0_2 n(View view, q0_2 insets) {
        // Type mask 3: status bars and navigation bars.
        e_2 bars = insets.a.f(3);
        view.setPadding(view.getPaddingLeft(), bars.b, view.getPaddingRight(), bars.d_2);
        return insets;
    }
}
