package ads.free.billing;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adjusts bottom padding based on system window insets.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {

    public final int extraBottom;

    public BottomInsetsListener(int extraBottom) {
        this.extraBottom = extraBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Insets for type mask 15 (system bars and keyboard)
        androidx.core.graphics.Insets systemBars = insets.getInsets(15);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                systemBars.bottom + extraBottom);
        return insets;
    }
}
