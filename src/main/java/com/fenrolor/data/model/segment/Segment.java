package com.fenrolor.data.model.segment;

import org.joda.time.DateTime;

/**
 * Bound in time, it contains a start-date and end-date. Start-date is inclusive, end-date is exclusive.
 */
public interface Segment {

    /**
     * The end of the segment (exclusive).
     * @return the end of the segment (exclusive)
     */
    DateTime getEnd();

    /**
     * The beginning of the segment (inclusive).
     * @return the beginning of the segment (inclusive)
     */
    DateTime getStart();
}
