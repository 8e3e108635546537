// Replacement for androidx.appcompat's AlertController: lays out icon, title, message, custom view
// and the positive and negative buttons of an AlertDialog; AlertParams holds what callers fill in.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertController {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final LinearLayout custom;
    public final Button mButtonPositive;
    public final Button mButtonNegative;
    private final AlertDialog dialog;

    public AlertController(Context context, AlertDialog dialog) {
        this.dialog = dialog;
        // Built in code with 20 dp padding here; the library inflates its alert layout resource
        // instead.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        title.setPadding(pad / 2, 0, 0, 0);
        header.addView(icon);
        header.addView(title);
        message = new TextView(context);
        message.setPadding(0, pad / 2, 0, 0);
        custom = new LinearLayout(context);
        custom.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        mButtonNegative = new Button(context);
        mButtonPositive = new Button(context);
        buttons.addView(mButtonNegative);
        buttons.addView(mButtonPositive);
        root.addView(header);
        root.addView(message);
        root.addView(custom);
        root.addView(buttons);
    }

    void setIcon(int resId) {
        icon.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            icon.setImageResource(resId);
        }
    }

    void setTitle(CharSequence text) {
        title.setText(text);
        // Only null hides the title or a button here; the library hides them when the text is
        // empty too.
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    void setView(View view) {
        custom.removeAllViews();
        if (view != null) {
            custom.addView(view);
        }
    }

    void setButton(Button button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            // The listener and dismiss run at once here; the library posts both through a handler.
            dialog.dismiss();
        });
    }

    public static class AlertParams {
        public final Context mContext;
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
        public View mView;

        public AlertParams(Context context) {
            mContext = context;
        }

        /** Hands the params to the dialog's controller. */
        public void apply(AlertController dialog) {
            dialog.setIcon(mIconId);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            dialog.setView(mView);
            dialog.setButton(dialog.mButtonPositive, mPositiveButtonText, mPositiveButtonListener, DialogInterface.BUTTON_POSITIVE);
            // No neutral button, list items or custom title are applied, unlike the library's
            // apply.
            dialog.setButton(dialog.mButtonNegative, mNegativeButtonText, mNegativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
