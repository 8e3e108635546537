package ui;

import com.zalvonia.tempmail.adapter.DomainAdapter;

/**
 * A screen that picks a domain from a DomainAdapter's chips.
 */
public interface DomainPickerHost extends DomainAdapter.OnItemClickListener {
}
