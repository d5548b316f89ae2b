/*
 * The nine parameters of the hydration goal calculation, as an immutable value. Values come from
 * builder(), or from JSON through typeAdapter.
 */
package com.fenrolor.algorithms.c;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Abstract value with getters only, so callers cannot change a built instance through this type;
 * the nine values come from builder() or from JSON through typeAdapter, and the concrete classes
 * behind both are named in those methods.
 */
public abstract class GoalSettings {

    public abstract double getDrinkingThresholdInLiters();

    public abstract int getGoalMinLength();

    public abstract double getGoalThresholdInLiters();

    public abstract double getMaxDailyImprovementInLiters();

    public abstract double getMinDailyImprovementInLiters();

    public abstract int getMinNumberOfDataPoints();

    public abstract double getPreviousFactor();

    public abstract double getQuantizationInLiters();

    public abstract int getWeightLength();

    /**
     * Returns a new builder on each call, so two callers never share one; the concrete class is
     * HydrationGoalFactorsValue.Builder.
     */
    public static Builder builder() {
        return new HydrationGoalFactorsValue.Builder();
    }

    /**
     * Gson cannot create an abstract class on its own, so reading or writing GoalSettings as JSON
     * needs this adapter registered with Gson, for example from a TypeAdapterFactory.
     */
    public static TypeAdapter<GoalSettings> typeAdapter(Gson gson) {
        return new HydrationGoalFactorsImpl.GoalFactorsTypeAdapter(gson);
    }

    public abstract static class Builder {

        public abstract Builder setDrinkingThresholdInLiters(double drinkingThresholdInLiters);

        public abstract Builder setGoalMinLength(int goalMinLength);

        public abstract Builder setGoalThresholdInLiters(double goalThresholdInLiters);

        public abstract Builder setMaxDailyImprovementInLiters(double maxDailyImprovementInLiters);

        public abstract Builder setMinDailyImprovementInLiters(double minDailyImprovementInLiters);

        public abstract Builder setMinNumberOfDataPoints(int minNumberOfDataPoints);

        public abstract Builder setPreviousFactor(double previousFactor);

        public abstract Builder setQuantizationInLiters(double quantizationInLiters);

        public abstract Builder setWeightLength(int weightLength);

        public abstract GoalSettings build();
    }
}
