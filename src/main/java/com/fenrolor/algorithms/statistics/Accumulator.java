/*
 * Declares the contract for a running aggregate: callers add and remove values one at a time, read
 * the current result with getValue, and reset it to empty.
 */
package com.fenrolor.algorithms.statistics;

/**
 * Accumulator interfaces maintains a current aggregated value. It can be used to update the value to accommodate
 * added or removed values.
 * @param <S> source numeric type, eg. Integer
 * @param <T> target numeric type, eg. Double
 */
public interface Accumulator<S extends Number, T extends Number> {
    void reset();

    void remove(S value);
    void add(S value);

    T getValue();
}
