/*
 * One span of a night with its sleep depth (0 awake, 1 light, 2 deep, as in SleepSegment). Compared
 * by value, so lists of them compare element by element.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * An immutable span of a night with its depth. Both bounds are required, and equality and hashing
 * work on the instants, not on the time zones.
 */
public final class SleepQualitySegment implements Segment {

    /**
     * These are the depth values. isAsleep counts every depth except AWAKE, so LIGHT and DEEP both
     * add to sleep time.
     */
    public static final int AWAKE = 0;
    public static final int LIGHT = 1;
    public static final int DEEP = 2;

    private final DateTime start;
    private final DateTime end;
    private final int depth;

    /**
     * Null bounds are rejected here. The depth range and whether start comes before end are not
     * checked.
     */
    public SleepQualitySegment(DateTime start, DateTime end, int depth) {
        if (start == null) {
            throw new NullPointerException("Null start");
        }
        if (end == null) {
            throw new NullPointerException("Null end");
        }
        this.start = start;
        this.end = end;
        this.depth = depth;
    }

    @Override
    public DateTime getStart() {
        return start;
    }

    @Override
    public DateTime getEnd() {
        return end;
    }

    public int getDepth() {
        return depth;
    }

    public boolean isAsleep() {
        return depth != AWAKE;
    }

    /**
     * Counts whole minutes, dropping any remainder: 23:00 to 23:01:59 gives 1. The result is
     * negative when end is before start.
     */
    public long getMinutes() {
        return Minutes.minutesBetween(start, end).getMinutes();
    }

    @Override
    public String toString() {
        return "SleepQualitySegment{"
                + "start=" + start + ", "
                + "end=" + end + ", "
                + "depth=" + depth
                + "}";
    }

    /**
     * Uses isEqual, which compares instants, so the same moment expressed in two zones counts as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SleepQualitySegment) {
            SleepQualitySegment that = (SleepQualitySegment) o;
            return this.start.isEqual(that.start)
                    && this.end.isEqual(that.end)
                    && this.depth == that.depth;
        }
        return false;
    }

    /**
     * Hashes the epoch millis, so two segments that equals accepts, with the same instants and
     * depth, also hash alike. Each long is folded by XOR-ing its high 32 bits into its low ones,
     * then mixed in by multiplying by 1000003 and XOR-ing.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) (start.getMillis() ^ (start.getMillis() >>> 32));
        h *= 1000003;
        h ^= (int) (end.getMillis() ^ (end.getMillis() >>> 32));
        h *= 1000003;
        h ^= depth;
        return h;
    }
}
