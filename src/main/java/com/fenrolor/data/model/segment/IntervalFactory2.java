/*
 * Lets callers build a segment of type S from a start time and an end time.
 */
package com.fenrolor.data.model.segment;

import org.joda.time.DateTime;

/**
 * Factory for segments.
 */
public interface IntervalFactory2<S extends Segment> {

    S create(DateTime start, DateTime end);
}
