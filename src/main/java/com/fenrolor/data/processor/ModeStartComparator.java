/*
 * Orders modes by start time only, through one shared instance.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataMode;

import java.util.Comparator;

final class ModeStartComparator implements Comparator {

    private ModeStartComparator() {
    }

    private static final ModeStartComparator INSTANCE = new ModeStartComparator();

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
