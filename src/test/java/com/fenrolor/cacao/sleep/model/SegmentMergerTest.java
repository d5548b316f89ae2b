package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.SleepSegment;
import com.fenrolor.cacao.util.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checks that SleepSegmentMerger joins overlapping and repeated segments into a list sorted by
 * start without reordering its input. It also checks that DateTimeUtils.datesBetween includes both
 * ends and gives nothing for a reversed range.
 */
public class SegmentMergerTest {

    private static final DateTime T = new DateTime(2023, 6, 10, 0, 0);

    @Test
    public void overlappingAndRepeatedSegmentsBecomeOneSortedByStart() {
        // Out of order, with (5,6,1) given twice and [0,2) overlapping [1,3).
        List<SleepSegment> input = Arrays.asList(
                segment(5, 6, 1), segment(0, 2, 1), segment(1, 3, 2), segment(5, 6, 1), segment(3, 4, 0));

        List<SleepSegment> merged = new SleepSegmentMerger().merge(input);

        // [0,2) and [1,3) join with the deeper depth; [3,4) only touches them and stays apart.
        assertEquals(Arrays.asList(segment(0, 3, 2), segment(3, 4, 0), segment(5, 6, 1)), merged);
        // The input list keeps its first element, so merge does not sort the list it is given.
        assertEquals(segment(5, 6, 1), input.get(0));
    }

    @Test
    public void datesBetweenIncludesBothEndsAndIsEmptyWhenReversed() {
        LocalDate day = new LocalDate(2023, 6, 10);

        // From the 10th to the 12th gives three dates, both ends included.
        assertEquals(Arrays.asList(day, day.plusDays(1), day.plusDays(2)),
                DateTimeUtils.datesBetween(day, day.plusDays(2)));
        // A start after the end gives an empty list rather than an error.
        assertTrue(DateTimeUtils.datesBetween(day.plusDays(1), day).isEmpty());
    }

    /**
     * Hours count from T, and every segment has the source "a", so equality depends only on times
     * and depth.
     */
    private static SleepSegment segment(int startHour, int endHour, int depth) {
        return new SleepSegment(T.plusHours(startHour), T.plusHours(endHour), depth, "a");
    }
}
