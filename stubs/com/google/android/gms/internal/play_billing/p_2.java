// Stand-in for the immutable list that Play Billing bundles (shrunk name "p_2"): a fixed copy of a collection.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class p_2<E> extends AbstractList<E> {
    private final Object[] items;

    private p_2(Object[] items) {
        this.items = items;
    }

    /** Copies the collection into an immutable list. */
    public static <E> p_2<E> y(Collection<? extends E> collection) {
        return new p_2<>(collection.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
