/*
 * Orders domains for DomainAdapter. Premium plans (case-insensitive) come first; within the same
 * plan, names of at most 14 characters come before longer ones, and ties fall back to
 * String.compareTo, which is case-sensitive. For example, a premium "zz.io" precedes a standard
 * "a.io", and a standard "b.com" precedes "aaaaaaaaaaaa.com" even though it sorts later
 * alphabetically.
 */
package ui.mail;

import data.DomainItem;

import java.util.Comparator;

public final class DomainComparator implements Comparator {
    public final DomainAdapter adapter;

    public DomainComparator(DomainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String name1;
        DomainItem item1 = (DomainItem) o1;
        DomainItem item2 = (DomainItem) o2;

        boolean item1Premium = "Premium".equalsIgnoreCase(item1.plan);
        boolean item2Premium = "Premium".equalsIgnoreCase(item2.plan);
        // Here exactly one item is premium, so a non-premium first item sorts after the second.
        if (item1Premium != item2Premium) {
            name1 = item1.plan;
            if (!"Premium".equalsIgnoreCase(name1)) {
                return 1;
            }
            return -1;
        } else {
            name1 = item1.name;

            int length1 = name1.length();
            boolean item1IsLong;

            if (length1 > 14) {
                item1IsLong = true;
            } else {
                item1IsLong = false;
            }

            String name2 = item2.name;

            int length2 = name2.length();
            boolean item2IsLong;

            if (length2 > 14) {
                item2IsLong = true;
            } else {
                item2IsLong = false;
            }

            if (item1IsLong == item2IsLong) {
                return name1.compareTo(name2);
            }
            if (item1IsLong) {
                return 1;
            }
            return -1;
        }
    }
}
