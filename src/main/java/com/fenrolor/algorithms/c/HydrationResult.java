/*
 * Outcome of a hydration goal calculation, as an immutable value made through builder().
 */
package com.fenrolor.algorithms.c;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * Getters only, so a built result cannot be changed through this type; each value is set on the
 * Builder, whose concrete class is ProgressiveGoalResultImpl.Builder.
 */
public abstract class HydrationResult {

    public abstract double getTargetLiters();

    /**
     * The schedule is keyed by DateTime, so two entries for the same day at different times of day
     * are distinct keys.
     */
    public abstract Map<DateTime, Double> getDailySchedule();

    public abstract double getBaselineLiters();

    public abstract double getDailyDecrement();

    public abstract int getGoalLength();

    public static Builder builder() {
        return new ProgressiveGoalResultImpl.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setTargetLiters(double value);

        public abstract Builder setDailySchedule(Map<DateTime, Double> value);

        public abstract Builder setDailyDecrement(double value);

        public abstract Builder setBaselineLiters(double value);

        public abstract Builder setGoalLength(int value);

        public abstract HydrationResult build();
    }
}
