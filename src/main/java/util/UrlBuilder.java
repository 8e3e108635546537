package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small static helpers: joining URL parts, and applying a fragment view's final state.
 */
public final class UrlBuilder {
    public static String join(String base, String part) {
        return base + part;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * States in order: 0 removed, 1 visible, 2 gone, 3 invisible.
     */
    public static void applyState(View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
