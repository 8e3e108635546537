/*
 * Each listener is bound to one row's position and domain, and it writes straight into the
 * adapter's shared selectedPosition field. The two redraws that follow let both rows bind again
 * against the new value before the adapter's click listener hears of the choice.
 */
package adapterhelpers;

import android.view.View;

import com.zalvonia.tempmail.adapter.DomainAdapter;

/**
 * Selects the tapped chip, redraws the old and new selection and reports the domain.
 */
public final class DomainClickListener implements View.OnClickListener {
    public final DomainAdapter adapter;
    public final int position;
    public final String domain;

    public DomainClickListener(DomainAdapter adapter, int position, String domain) {
        this.adapter = adapter;
        this.position = position;
        this.domain = domain;
    }

    @Override
    public final void onClick(View v) {
        // The old position is read before it is overwritten, so the first notify redraws the chip
        // that loses the selection. Tapping the chip that is already selected notifies the same
        // row twice.
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        adapter.clickListener.onItemClick(domain);
    }
}
