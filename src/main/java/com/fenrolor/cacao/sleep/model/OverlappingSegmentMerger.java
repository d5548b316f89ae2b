/*
 * Merges the overlapping or repeated segments of one list into one, sorted by start, with the
 * sweep of data.model.segment.MergedSegments: sort by (start, end), then join each segment into
 * the current one while it starts before the current one ends. Unlike MergedSegments, touching
 * segments ([1,3) and [3,5)) stay apart, since neighbouring segments carry their own value (a
 * light stretch followed by a deep one, one minute's steps followed by the next). The input list
 * is left unchanged.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.data.model.segment.Segment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

abstract class OverlappingSegmentMerger<T extends Segment> implements Merger<T> {

    private final Comparator<T> byStartThenEnd = new Comparator<T>() {
        @Override
        public int compare(T a, T b) {
            int byStart = a.getStart().compareTo(b.getStart());
            return byStart != 0 ? byStart : a.getEnd().compareTo(b.getEnd());
        }
    };

    @Override
    public List<T> merge(List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        Collections.sort(sorted, byStartThenEnd);
        List<T> merged = new ArrayList<>();
        T current = null;
        for (T next : sorted) {
            if (current == null) {
                current = next;
            } else if (next.getStart().isBefore(current.getEnd())
                    || byStartThenEnd.compare(current, next) == 0) {
                // Overlapping, or the same span again (which also covers empty segments).
                DateTime end = next.getEnd().isAfter(current.getEnd()) ? next.getEnd() : current.getEnd();
                current = join(current, next, end);
            } else {
                merged.add(current);
                current = next;
            }
        }
        if (current != null) {
            merged.add(current);
        }
        return merged;
    }

    /** One segment from current's start to end, combining the values of current and next. */
    abstract T join(T current, T next, DateTime end);
}
