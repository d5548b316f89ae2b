package com.fenrolor.data.model.segment;

import org.joda.time.DateTime;

/**
 * Factory for intervals.
 */
public interface IntervalFactory<S extends Number, T extends Interval2<S>> extends IntervalFactory2<T> {

    /**
     * The method defines the creation of an interval, which is formulated from the start, the end and the value.
     * @param from the beginning of the interval (inclusive)
     * @param to the end of the interval
     * @param value the value
     * @return the interval
     */
    T create(DateTime from, DateTime to, S value);
}
