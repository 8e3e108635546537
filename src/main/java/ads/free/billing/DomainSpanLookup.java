/*
 * Sizes each cell of the domain grid from the length of the domain name at the same position in
 * the activity's domains list.
 */
package ads.free.billing;

import data.DomainItem;

import grid.SpanLookup;

public final class DomainSpanLookup extends SpanLookup {
    public final com.zalvonia.tempmail.activity.CustomEmailActivity activity;

    public DomainSpanLookup(com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity) {
        super(2, false);
        this.activity = customEmailActivity;
    }

    // Long domain names take a wider span
    @Override
    public final int getSpanSize(int i) {
        int spanSize;
        // A 15-character name spans 3 and a 14-character one spans 2. i must be a valid index into
        // domains.
        if (((DomainItem) this.activity.domains.get(i)).name.length() > 14) {
            spanSize = 3;
        } else {
            spanSize = 2;
        }
        return spanSize;
    }
}
