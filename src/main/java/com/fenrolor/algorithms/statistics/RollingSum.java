/*
 * Keeps a running integer total of the values added and not yet removed, and returns it as an
 * Integer through getValue.
 */
package com.fenrolor.algorithms.statistics;

public class RollingSum implements Accumulator {
    /**
     * Held boxed, so each update unboxes and reboxes, and a null argument throws
     * NullPointerException while unboxing.
     */
    private Integer sum;

    public RollingSum() {
        reset();
    }

    @Override
    public void reset() {
        sum = 0;
    }

    @Override
    public void remove(Number value) {
        remove((Integer) value);
    }

    @Override
    public void add(Number value) {
        add((Integer) value);
    }

    public void add(Integer value) {
        sum += value;
    }

    public void remove(Integer value) {
        sum -= value;
    }

    public Integer getSum() {
        return sum;
    }

    @Override
    public Number getValue() {
        return getSum();
    }
}
