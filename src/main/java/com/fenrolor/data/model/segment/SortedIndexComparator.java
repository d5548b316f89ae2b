/*
 * Compares two indices by the segments they point to in the held list, first by start and then by
 * end. Sorting indices this way orders the segments without moving them.
 */
package com.fenrolor.data.model.segment;

import java.util.Comparator;
import java.util.List;

/**
 * Orders indices of the given segments by segment start, then by segment end.
 */
final class SortedIndexComparator implements Comparator {

    private final List segments;

    private SortedIndexComparator(List segments) {
        this.segments = segments;
    }

    public static Comparator of(List segments) {
        return new SortedIndexComparator(segments);
    }

    @Override
    public int compare(Object o1, Object o2) {
        Integer a = (Integer) o1;
        Integer b = (Integer) o2;
        // The end breaks the tie only when the starts are equal. Equal start and end give 0.
        if (!((Segment) segments.get(a)).getStart().equals(((Segment) segments.get(b)).getStart())) {
            return ((Segment) segments.get(a)).getStart().compareTo(((Segment) segments.get(b)).getStart());
        } else {
            return ((Segment) segments.get(a)).getEnd().compareTo(((Segment) segments.get(b)).getEnd());
        }
    }
}
