/*
 * Checks the rolling sum, count, mean and standard deviation as values enter and leave.
 */
package com.fenrolor.algorithms.statistics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RollingStatisticsTest {

    @Test
    public void figuresFollowValuesAddedAndRemoved() {
        RollingSum sum = new RollingSum();
        RollingCount<Integer> count = new RollingCount<>();
        RollingMean mean = new RollingMean();
        RollingStandardDeviation sd = new RollingStandardDeviation();
        // Each gets 2, 4 and 9 and then loses 9, leaving 2 and 4: sum 6, count 2, mean 3, and a
        // spread of sqrt(((2-3)^2 + (4-3)^2) / (2-1)) = sqrt 2, so the divisor is n-1.
        for (Accumulator accumulator : new Accumulator[]{sum, count, mean, sd}) {
            accumulator.add(2);
            accumulator.add(4);
            accumulator.add(9);
            accumulator.remove(9);
        }
        assertEquals(6, sum.getValue().intValue());
        assertEquals(2, count.getValue().intValue());
        assertEquals(3.0, mean.getValue().doubleValue(), 1e-9);
        assertEquals(Math.sqrt(2), sd.getValue().doubleValue(), 1e-9);
    }

    @Test
    public void standardDeviationOfLargeValues() {
        RollingStandardDeviation sd = new RollingStandardDeviation();
        // The same spread as 2 and 4 but at a large magnitude; the 1e-6 tolerance checks that
        // precision holds there.
        sd.add(50000);
        sd.add(50002);
        assertEquals(Math.sqrt(2), sd.getStandardDeviation(), 1e-6);
    }
}
