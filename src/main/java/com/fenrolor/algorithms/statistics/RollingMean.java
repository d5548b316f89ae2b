/*
 * Keeps a running mean as a double sum and an int count, so each add or remove takes constant time
 * and getValue divides only when asked.
 */
package com.fenrolor.algorithms.statistics;

public class RollingMean implements Accumulator {
    private double sum;
    private int count;

    @Override
    public void remove(Number source) {
        // The raw-typed overrides cast to Integer, so any other Number subtype throws
        // ClassCastException; remove expects a value that was added earlier.
        remove((Integer) source);
    }

    @Override
    public void add(Number source) {
        add((Integer) source);
    }

    @Override
    public Number getValue() {
        return getMean();
    }

    public RollingMean() {
        reset();
    }

    @Override
    public void reset() {
        sum = 0;
        count = 0;
    }

    public void add(Integer value) {
        sum += 1.0 * value;
        count++;
    }

    public void remove(Integer value) {
        sum -= 1.0 * value;
        count--;
    }

    public Double getMean() {
        // An empty window returns 0.0 instead of dividing by zero; adding 3 and 5, then removing
        // 3, leaves sum 5.0 and count 1, so the mean is 5.0.
        return count != 0 ? sum / count : 0.0;
    }
}
