/*
 * Sorts domain name strings in two groups, short names before long ones, and orders each group
 * alphabetically.
 */
package adapterhelpers;

import com.zalvonia.tempmail.adapter.DomainAdapter;

import java.util.Comparator;

/**
 * Names of 14 characters or fewer come first, then names compare by String.compareTo.
 */
public final class DomainComparator implements Comparator {
    public final DomainAdapter adapter;

    public DomainComparator(DomainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String name1 = (String) o1;
        String name2 = (String) o2;
        // Example: "mail.io" (7 characters) against "longerdomainname.com" (20) returns -1, so the
        // short name sorts first whatever its letters. Two names on the same side of the 14 cutoff
        // fall through to compareTo.
        boolean long1 = name1.length() > 14;
        boolean long2 = name2.length() > 14;
        if (long1 != long2) {
            return long1 ? 1 : -1;
        }
        return name1.compareTo(name2);
    }
}
