/*
 * Orders segments by start time only, through one shared instance.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataSegment;

import java.util.Comparator;

final class SegmentComparator implements Comparator {

    private SegmentComparator() {
    }

    private static final SegmentComparator INSTANCE = new SegmentComparator();

    public static Comparator instance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LeafDataSegment a = (LeafDataSegment) o1;
        LeafDataSegment b = (LeafDataSegment) o2;

        return a.getStart().compareTo(b.getStart());
    }
}
