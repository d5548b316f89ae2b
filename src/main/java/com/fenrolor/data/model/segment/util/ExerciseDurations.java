/*
 * Measures segment lengths. Totals go through MergedSegments first, so segments that overlap add
 * their shared time only once.
 */
package com.fenrolor.data.model.segment.util;

import com.fenrolor.data.model.segment.MergedSegments;
import com.fenrolor.data.model.segment.Segment;

import java.util.List;

import org.joda.time.Duration;

public class ExerciseDurations {

    public static Duration durationOf(Segment segment) {
        return new Duration(segment.getStart(), segment.getEnd());
    }

    public static <S extends Segment> Duration totalDuration(List<S> segments) {
        return new MergedSegments(segments).totalDuration();
    }

    public static <S extends Segment> long totalMinutes(List<S> segments) {
        // getStandardMinutes truncates, so a total of 90 seconds reports 1 minute.
        return totalDuration(segments).getStandardMinutes();
    }
}
