package ads.free.billing;

import android.widget.TextView;

import com.zalvonia.tempmail.activity.AdsFreeActivity;

/**
 * Updates UI text for pricing text fields based on available values.
 */
public final class TextUpdateRunnable implements Runnable {

    public final TextView textView;

    public final int field;

    public final AdsFreeActivity activity;

    public TextUpdateRunnable(AdsFreeActivity activity, TextView textView, int field) {
        this.textView = textView;
        this.field = field;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Update the corresponding text view
        switch (field) {
            // Weekly sub text
            case 0:
                if (textView != null) {
                    textView.setText(activity.weeklyPriceText);
                }
                break;
            // Monthly sub text
            case 1:
                if (textView != null) {
                    textView.setText(activity.monthlyTrialPriceText);
                }
                break;
            // Yearly sub text
            default:
                if (textView != null) {
                    textView.setText(activity.yearlyPriceText);
                }
                break;
        }
    }
}
