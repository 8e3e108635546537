/*
 * Holds one account row's email text, checkbox and delete icon, which
 * AccountAdapter.onCreateViewHolder assigns right after construction.
 */
package ui.mail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView deleteIcon;
    public TextView emailView;

    public AccountViewHolder(View view) {
        super(view);
    }
}
