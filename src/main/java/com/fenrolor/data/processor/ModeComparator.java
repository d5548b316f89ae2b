/*
 * Orders modes by start time only, through one shared instance. Modes with equal starts compare as
 * equal whatever their end or type, so a stable Collections.sort leaves them in the order they
 * were added.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataMode;

import java.util.Comparator;

final class ModeComparator implements Comparator {

    private ModeComparator() {
    }

    private static final ModeComparator INSTANCE = new ModeComparator();

    public static Comparator instance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LeafDataMode a = (LeafDataMode) o1;
        LeafDataMode b = (LeafDataMode) o2;

        return a.getStart().compareTo(b.getStart());
    }
}
