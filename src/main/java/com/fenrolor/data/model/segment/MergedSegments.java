/*
 * Merges possibly overlapping segments into a sorted list of disjoint ones and checks that they
 * fit inside the given bounds. The total duration can then count overlapped time once. Indices are
 * sorted rather than the list itself, so the caller's list is left unchanged. The merged list is
 * kept in a field, and only totalDuration reads it.
 */
package com.fenrolor.data.model.segment;

import com.fenrolor.data.model.segment.util.ExerciseDurations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Represent a set of merged segments together with the cropping interval where the decided
 * segments occur. If there is any segment which has boundaries that exceed the cropping interval,
 * an exception is thrown.
 */
public class MergedSegments {

    /**
     * Holds the merged, disjoint segments in ascending start order. Every entry is a new copy,
     * never an element of the input list.
     */
    private List<Segment> segments;
    private Segment bounds;

    public MergedSegments(List<? extends Segment> segments) {
        // With no bounds given, the bounds span every representable instant, so the containment
        // check never fails.
        this(segments, Segment2.UNBOUNDED);
    }

    /**
     * The merge procedure goes as follows.
     * First, the segments' indices are sorted such that: (start, end). Iterating the sorted
     * by index list, will yield the following:
     * * segments that start earlier are iterated first
     * * if they start at the same moment, segments that end earlier are iterated first
     * For example:
     * * s0 = T1, T3 => starts earlier than s1 = T2, T3
     * * s0 = T1, T2 => ends earlier than s2 = T1, T3
     *
     * Moving to the merged part: given a current merged segment s0 = (S0, E0) and
     * the next segment from the index-sorted sequence s1 = (S1, E1), the following
     * cases occur
     *
     * 1.1 Disjoint case
     * If S1 > E0 then current segment s0 is added to the merged list and s1 becomes the
     * current merged segment.
     *
     * 1.2 Junction case
     * If S1 <= E0 then merge segment s0 with s1 in the form: (S0, max(E0, E1)).
     *
     * 2. When there is no other segment in the index-sorted sequence, the current merged
     * segment is added to the merged list.
     *
     * @param segments a list of segments
     * @param bounds the interval that must contain all merged segments
     * @throws IllegalArgumentException if a merged segment exceeds the bounds
     */
    public MergedSegments(List<? extends Segment> segments, Segment bounds) {
        List<Integer> sortedSegmentIndices = new ArrayList<>();
        for (int index = 0; index < segments.size(); index++) {
            sortedSegmentIndices.add(index);
        }
        // For inputs [T2,T3), [T1,T3) and [T1,T2), the sorted indices are 2, 1, 0. Both T1 starts
        // come first, and the one that ends earlier leads.
        Collections.sort(sortedSegmentIndices, SortedIndexComparator.of(segments));
        List<Segment> mergedSegments = new ArrayList<>();
        Segment lastMergedSegment = null;
        for (Integer index : sortedSegmentIndices) {
            Segment nextSegment = segments.get(index);
            if (lastMergedSegment == null) {
                lastMergedSegment = Segment2.copyOf(nextSegment);
            } else if (lastMergedSegment.getEnd().isBefore(nextSegment.getStart())) {
                // This handles the case 1.1
                mergedSegments.add(lastMergedSegment);
                lastMergedSegment = Segment2.copyOf(nextSegment);
            } else {
                // This handles the case 1.2
                List<DateTime> ends = Arrays.asList(lastMergedSegment.getEnd(), nextSegment.getEnd());
                // Touching segments also merge here, because isBefore is false when the start
                // equals the current end. So [1,3) and [3,5) become [1,5), while [1,6) followed by
                // [2,4) stays [1,6) because the larger end wins.
                lastMergedSegment = Segment2.of(lastMergedSegment.getStart(), Collections.max(ends));
            }
        }
        if (lastMergedSegment != null) {
            // This handles the case 2
            mergedSegments.add(lastMergedSegment);
        }

        // The merged list is disjoint and in start order, so its first start is the earliest and
        // its last end is the latest. Checking just these two therefore covers every segment, and
        // an empty input skips the check.
        if (mergedSegments.size() > 0
                && (bounds.getStart().isAfter(mergedSegments.get(0).getStart())
                || mergedSegments.get(mergedSegments.size() - 1).getEnd().isAfter(bounds.getEnd()))) {
            throw new IllegalArgumentException("[start, end> should contain all segments. ");
        }

        this.bounds = bounds;
        this.segments = mergedSegments;
    }

    /**
     * Sums the length of each merged segment, so overlapping time is counted only once. An empty
     * list gives zero.
     */
    public Duration totalDuration() {
        Duration total = new Duration(0L);
        for (Segment segment : segments) {
            total = total.plus(ExerciseDurations.durationOf(segment));
        }
        return total;
    }
}
