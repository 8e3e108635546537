/*
 * Holds the single text view of a domain chip, which DomainAdapter.onCreateViewHolder assigns.
 */
package ui.mail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DomainViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public DomainViewHolder(View view) {
        super(view);
    }
}
