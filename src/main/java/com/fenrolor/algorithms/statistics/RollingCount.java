/*
 * Counts how many values are currently held in a window and never looks at the values themselves.
 */
package com.fenrolor.algorithms.statistics;

public class RollingCount<T extends Number> implements Accumulator {
    private int count;

    @Override
    public Number getValue() {
        return getCount();
    }

    public RollingCount() {
        reset();
    }

    @Override
    public void reset() {
        count = 0;
    }

    @Override
    public void add(Number value) {
        // The argument is never read, so any Number, or null, adds one.
        count++;
    }

    @Override
    public void remove(Number value) {
        count--;
    }

    public Integer getCount() {
        return count;
    }
}
