// Replacement for Material's SnackbarContentLayout: holds the snackbar's message view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;

/**
 * Lacks Material's getActionView() and action button; only the message view is found.
 */
public class SnackbarContentLayout extends LinearLayout {
    private TextView messageView;

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(R.id.snackbar_text);
    }

    public TextView getMessageView() {
        return messageView;
    }
}
