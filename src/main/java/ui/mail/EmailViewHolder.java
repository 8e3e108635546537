/*
 * Holds one email row's views, filled by EmailAdapter.onCreateViewHolder after construction;
 * currentBadge is the unread marker that onBindViewHolder shows or hides.
 */
package ui.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmailViewHolder extends RecyclerView.ViewHolder {
    public TextView senderView;
    public TextView previewView;
    public TextView subjectView;
    public TextView timeView;
    public ImageView attachmentIcon;
    public ImageView starIcon;
    public View currentBadge;

    public EmailViewHolder(View view) {
        super(view);
    }
}
