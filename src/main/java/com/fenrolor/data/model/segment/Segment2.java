/*
 * Provides the factories and the Gson adapter for segments, and every instance made here is a
 * ConcreteSegment. The of factory enforces a strictly positive duration, while copyOf copies any
 * segment's ends without checking them.
 */
package com.fenrolor.data.model.segment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Base implementation for the Segment interface. Two concrete segments are considered to be equal
 * if their start and end points match.
 */
public abstract class Segment2 implements Segment {

    /**
     * Spans from the smallest to the largest millisecond instant a long can hold. MergedSegments
     * uses it as its default bounds.
     */
    public static final Segment UNBOUNDED = Segment2.of(new DateTime(Long.MIN_VALUE),
            new DateTime(Long.MAX_VALUE));

    public static Segment2 of(DateTime start, DateTime end) {
        // A start of 10:00 with an end of 10:00 or 09:59 throws here, while 10:00 to 10:01 passes.
        if (end.isBefore(start) || start.isEqual(end)) {
            throw new IllegalArgumentException("Segment should have strictly positive duration; negative " +
                    "or zero are not allowed: " + "(" + start.toString() + ", " + end.toString() + ")");
        }
        return new ConcreteSegment(end, start);
    }

    public static Segment2 copyOf(Segment segment) {
        return new ConcreteSegment(segment.getEnd(), segment.getStart());
    }

    public static TypeAdapter<Segment2> typeAdapter(Gson gson) {
        return new ConcreteSegment.SegmentTypeAdapter(gson);
    }

    @Override
    @SerializedName("end")
    public abstract DateTime getEnd();

    @Override
    @SerializedName("start")
    public abstract DateTime getStart();
}
