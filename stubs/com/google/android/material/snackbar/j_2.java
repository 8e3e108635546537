// Replacement for Material's Snackbar (shrunk name "j_2"): its view i (holding the content layout)
// is added to the bottom of the parent while the manager shows it. Fields: k duration, A the
// accessibility manager, t its manager callback; B the content style attributes.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;

public class j_2 {
    public static final int[] B = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    private final ViewGroup parent;
    public final FrameLayout i;
    public int k;
    public final AccessibilityManager A;
    public final f_2 t = new f_2(this);

    public j_2(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        i = new FrameLayout(context);
        i.addView(content);
        A = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    void showView() {
        if (i.getParent() == null) {
            parent.addView(i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        m_2.b().onShown(t);
    }

    void hideView() {
        parent.removeView(i);
        m_2.b().onDismissed(t);
    }
}
