/*
 * Holds the outcome of a hydration calculation as an immutable HydrationResult: a target amount, a
 * per-day schedule keyed by DateTime, two regression-line values and a goal length in days. Only
 * the nested Builder creates it, and build refuses to finish until all five values are set. equals
 * and hashCode compare by value, so a result can be compared with any other HydrationResult
 * implementation that reports the same values.
 */
package com.fenrolor.algorithms.c;

import java.util.Map;

import org.joda.time.DateTime;

final class ProgressiveGoalResultImpl extends HydrationResult {
    private final double recommendedDailyValue;
    /**
     * The schedule map is stored by reference, with no copy, so changes made through the caller's
     * reference change this result's equality and hash.
     */
    private final Map<DateTime, Double> goals;
    private final double regressionLineSlope;
    private final double regressionLineIntercept;
    private final int estimatedReachInDays;

    /**
     * Private, so instances exist only through Builder.build, which guarantees that goals is
     * non-null.
     */
    private ProgressiveGoalResultImpl(double recommendedDailyValue, Map<DateTime, Double> goals, double regressionLineSlope, double regressionLineIntercept, int estimatedReachInDays) {
        this.recommendedDailyValue = recommendedDailyValue;
        this.goals = goals;
        this.regressionLineSlope = regressionLineSlope;
        this.regressionLineIntercept = regressionLineIntercept;
        this.estimatedReachInDays = estimatedReachInDays;
    }

    /**
     * Returns the value that setTargetLiters stored.
     */
    @Override
    public double getTargetLiters() {
        return recommendedDailyValue;
    }

    /**
     * Returns the same map instance that was given to the builder, not a copy.
     */
    @Override
    public Map<DateTime, Double> getDailySchedule() {
        return goals;
    }

    @Override
    public double getBaselineLiters() {
        return regressionLineIntercept;
    }

    @Override
    public double getDailyDecrement() {
        return regressionLineSlope;
    }

    /**
     * Returns the value that setGoalLength stored.
     */
    @Override
    public int getGoalLength() {
        return estimatedReachInDays;
    }

    @Override
    public String toString() {
        return "ProgressiveGoalResult{recommendedDailyValue=" + recommendedDailyValue + ", goals=" + goals
                + ", regressionLineSlope=" + regressionLineSlope + ", regressionLineIntercept=" + regressionLineIntercept
                + ", estimatedReachInDays=" + estimatedReachInDays + "}";
    }

    /**
     * Accepts any HydrationResult and compares each field with the getter that reads it on this
     * class. Doubles are compared by bit pattern, so NaN matches NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HydrationResult)) {
            return false;
        }
        HydrationResult that = (HydrationResult) o;
        return Double.doubleToLongBits(this.recommendedDailyValue) == Double.doubleToLongBits(that.getTargetLiters())
                && this.goals.equals(that.getDailySchedule())
                && Double.doubleToLongBits(this.regressionLineSlope) == Double.doubleToLongBits(that.getDailyDecrement())
                && Double.doubleToLongBits(this.regressionLineIntercept) == Double.doubleToLongBits(that.getBaselineLiters())
                && this.estimatedReachInDays == that.getGoalLength();
    }

    /**
     * Mixes the five fields with the same multiply-then-XOR scheme as the other value classes.
     * Each double is folded by XORing the high and low halves of its bits, and the map contributes
     * its entry-based hash.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(recommendedDailyValue) >>> 32) ^ Double.doubleToLongBits(recommendedDailyValue));
        h *= 1000003;
        h ^= goals.hashCode();
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(regressionLineSlope) >>> 32) ^ Double.doubleToLongBits(regressionLineSlope));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(regressionLineIntercept) >>> 32) ^ Double.doubleToLongBits(regressionLineIntercept));
        h *= 1000003;
        h ^= estimatedReachInDays;
        return h;
    }

    /**
     * Every field starts as null, and null means unset. The boxed types let build tell a missing
     * value from a real 0.
     */
    static final class Builder extends HydrationResult.Builder {
        private Double recommendedDailyValue;
        private Map<DateTime, Double> goals;
        private Double regressionLineSlope;
        private Double regressionLineIntercept;
        private Integer estimatedReachInDays;

        Builder() {
        }

        @Override
        public HydrationResult.Builder setTargetLiters(double value) {
            this.recommendedDailyValue = value;
            return this;
        }

        @Override
        public HydrationResult.Builder setDailySchedule(Map<DateTime, Double> value) {
            this.goals = value;
            return this;
        }

        @Override
        public HydrationResult.Builder setDailyDecrement(double value) {
            this.regressionLineSlope = value;
            return this;
        }

        @Override
        public HydrationResult.Builder setBaselineLiters(double value) {
            this.regressionLineIntercept = value;
            return this;
        }

        @Override
        public HydrationResult.Builder setGoalLength(int value) {
            this.estimatedReachInDays = value;
            return this;
        }

        /**
         * All missing names are collected before throwing. For example, a builder that never had
         * setGoalLength or setDailySchedule called reports " goals estimatedReachInDays" after the
         * colon.
         */
        @Override
        public HydrationResult build() {
            String missing = "";
            if (this.recommendedDailyValue == null) {
                missing += " recommendedDailyValue";
            }
            if (this.goals == null) {
                missing += " goals";
            }
            if (this.regressionLineSlope == null) {
                missing += " regressionLineSlope";
            }
            if (this.regressionLineIntercept == null) {
                missing += " regressionLineIntercept";
            }
            if (this.estimatedReachInDays == null) {
                missing += " estimatedReachInDays";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ProgressiveGoalResultImpl(this.recommendedDailyValue, this.goals, this.regressionLineSlope, this.regressionLineIntercept, this.estimatedReachInDays);
        }
    }

}
