package ads.free.billing;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.q0_2;

/**
 * Adjusts bottom padding based on system window insets.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {

    public final int extraBottom;

    public BottomInsetsListener(int extraBottom) {
        this.extraBottom = extraBottom;
    }

    @Override
    public q0_2 n(View view, q0_2 insets) {
        // Insets for type mask 15 (system bars and keyboard)
        androidx.core.graphics.e_2 systemBars = insets.a.f(15);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                systemBars.d_2 + extraBottom);
        return insets;
    }
}
