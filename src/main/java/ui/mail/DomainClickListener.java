/*
 * Handles a tap on a domain chip. It moves the selection to this row, plays a brief shrink
 * animation, rebinds the previous and new rows and passes the domain name to the adapter's
 * listener.
 */
package ui.mail;

import callbacks.AnimEndAction;

import android.view.View;


public final class DomainClickListener implements View.OnClickListener {
    public final DomainAdapter adapter;
    public final int position;
    public final DomainViewHolder holder;
    public final String domain;

    public DomainClickListener(DomainAdapter adapter, int position, DomainViewHolder holder, String domain) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.domain = domain;
    }

    @Override
    public final void onClick(View v) {

        // The old position is read before it is overwritten, so that row can be redrawn without
        // its highlight; on the first tap it is -1.
        int lastSelected = adapter.selectedPosition;
        adapter.selectedPosition = position;
        DomainViewHolder holder = this.holder;

        // Scales to 95% over 100 ms; the end action receives the holder.
        holder.textView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction(new AnimEndAction(4, holder)).start();

        adapter.notifyItemChanged(lastSelected);
        adapter.notifyItemChanged(adapter.selectedPosition);
        com.zalvonia.tempmail.adapter.DomainAdapter.OnItemClickListener listener = adapter.listener;
        // The listener gets the bare name, without the "@" prefix or crown shown on screen.
        listener.onItemClick(domain);
    }
}
