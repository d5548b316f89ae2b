package com.fenrolor.data.model.segment;

import com.fenrolor.data.model.HasValue;

/**
 * Bound in time and has a value. An interval is a piece of information bound
 * in time with a value. Intervals are different from timestamps: a
 * timestamp is a single moment in time, whereas an interval
 * is a closed-open set of type [start-date, end-date>.
 */
public interface Interval2<T extends Number> extends Segment, HasValue<T> {
}
