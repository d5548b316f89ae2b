/*
 * Orders Leaf data elements by time alone, through one shared stateless instance. Elements with
 * the same time compare as equal, so a stable sort leaves them in the order they were added.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataElement;

import java.util.Comparator;

final class ElementComparator implements Comparator {

    private ElementComparator() {
    }

    private static final ElementComparator INSTANCE = new ElementComparator();

    public static Comparator instance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LeafDataElement a = (LeafDataElement) o1;
        LeafDataElement b = (LeafDataElement) o2;

        return a.getTime().compareTo(b.getTime());
    }
}
