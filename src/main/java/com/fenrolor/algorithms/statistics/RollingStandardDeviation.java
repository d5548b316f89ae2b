/*
 * Tracks sum, sum of squares and count, so the sample standard deviation of the values added and
 * not yet removed is recomputed in constant time on each read.
 */
package com.fenrolor.algorithms.statistics;

public class RollingStandardDeviation implements Accumulator {
    private double sum;
    private double sumOfSquares;
    private int count;

    @Override
    public void remove(Number source) {
        remove((Integer) source);
    }

    @Override
    public void add(Number source) {
        add((Integer) source);
    }

    @Override
    public Number getValue() {
        return getStandardDeviation();
    }

    public RollingStandardDeviation() {
        reset();
    }

    @Override
    public void reset() {
        sum = 0.0;
        sumOfSquares = 0.0;
        count = 0;
    }

    public void add(Integer value) {
        sum += value;
        sumOfSquares += (double) value * value;
        count++;
    }

    public void remove(Integer value) {
        sum -= value;
        sumOfSquares -= (double) value * value;
        count--;
    }

    /**
     * Returns the corrected sample standard deviation.
     */
    public Double getStandardDeviation() {
        // With zero or one value there is no sample spread, so 0.0 is returned.
        if (count > 1) {
            double meanOfSquares = (sumOfSquares / count);
            double mean = (sum / count);
            // Bessel's correction for the sample estimate
            double correction = Math.sqrt(count / (count - 1.0));
            // Population variance is meanOfSquares minus mean squared: for 2 and 4 that is 10 - 9
            // = 1, and sqrt(1) times sqrt(2/1) gives about 1.414, the sample deviation.
            return Math.sqrt(meanOfSquares - mean * mean) * correction;
        }
        return 0.0;
    }
}
