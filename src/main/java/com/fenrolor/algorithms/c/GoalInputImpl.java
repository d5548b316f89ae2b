/*
 * Carries everything one hydration calculation needs as an immutable CalculationInput. That is the
 * goal settings, the user profile, intake history keyed by DateTime, and the slope and intercept
 * of the previous regression line. Only the nested Builder creates it, and build rejects any of
 * the five left unset. equals and hashCode compare by value, delegating to the
 * nested objects and comparing doubles bit for bit.
 */
package com.fenrolor.algorithms.c;

import java.util.TreeMap;

import org.joda.time.DateTime;

final class GoalInputImpl extends HydrationCalculator.CalculationInput {
    private final GoalSettings config;
    private final UserProfile data;
    /**
     * The map is kept by reference, with no copy taken in the builder or the constructor. Later
     * changes to the caller's map show through getHistory and change equals and hashCode.
     */
    private final TreeMap<DateTime, Double> previousIntakeDataInLitres;
    private final double previousRegressionLineSlope;
    private final double previousRegressionLineIntercept;

    /**
     * Private, so instances exist only through Builder.build, which guarantees that no field is
     * null.
     */
    private GoalInputImpl(GoalSettings config, UserProfile data, TreeMap<DateTime, Double> previousIntakeDataInLitres, double previousRegressionLineSlope, double previousRegressionLineIntercept) {
        this.config = config;
        this.data = data;
        this.previousIntakeDataInLitres = previousIntakeDataInLitres;
        this.previousRegressionLineSlope = previousRegressionLineSlope;
        this.previousRegressionLineIntercept = previousRegressionLineIntercept;
    }

    @Override
    public GoalSettings getGoalSettings() {
        return this.config;
    }

    @Override
    public UserProfile getProfile() {
        return this.data;
    }

    @Override
    public TreeMap<DateTime, Double> getHistory() {
        return this.previousIntakeDataInLitres;
    }

    /**
     * Returns the field that the builder's setPreviousRegressionLineSlope fills.
     */
    @Override
    public double getPreviousRegressionLineSlope() {
        return this.previousRegressionLineSlope;
    }

    /**
     * Returns the field that the builder's setPreviousRegressionLineIntercept fills.
     */
    @Override
    public double getPreviousRegressionLineIntercept() {
        return this.previousRegressionLineIntercept;
    }

    @Override
    public String toString() {
        return "Input{config=" + config + ", data=" + data + ", previousIntakeDataInLitres=" + previousIntakeDataInLitres
                + ", previousRegressionLineSlope=" + previousRegressionLineSlope
                + ", previousRegressionLineIntercept=" + previousRegressionLineIntercept + "}";
    }

    /**
     * Accepts any CalculationInput implementation and reads it through its getters. The three
     * object fields use their own equals, so the histories match when both maps hold equal
     * entries.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HydrationCalculator.CalculationInput)) {
            return false;
        }
        HydrationCalculator.CalculationInput that = (HydrationCalculator.CalculationInput) o;
        // config, data and the map are never null, because build refuses to create an instance
        // otherwise, so these calls cannot throw NullPointerException.
        return this.config.equals(that.getGoalSettings())
                && this.data.equals(that.getProfile())
                && this.previousIntakeDataInLitres.equals(that.getHistory())
                && Double.doubleToLongBits(this.previousRegressionLineSlope) == Double.doubleToLongBits(that.getPreviousRegressionLineSlope())
                && Double.doubleToLongBits(this.previousRegressionLineIntercept) == Double.doubleToLongBits(that.getPreviousRegressionLineIntercept());
    }

    /**
     * Uses the same multiply-then-XOR scheme with 1000003 as equals' field order. The map's hash
     * is taken from its current entries, so it changes if the map is changed after building.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= config.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        h *= 1000003;
        h ^= previousIntakeDataInLitres.hashCode();
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(previousRegressionLineSlope) >>> 32) ^ Double.doubleToLongBits(previousRegressionLineSlope));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(previousRegressionLineIntercept) >>> 32) ^ Double.doubleToLongBits(previousRegressionLineIntercept));
        return h;
    }

    /**
     * Reference fields and boxed doubles start as null, and build reads null as never set. Setters
     * return the builder for chaining, and a later call replaces an earlier value.
     */
    static final class Builder extends HydrationCalculator.CalculationInput.Builder {
        private GoalSettings config;
        private UserProfile data;
        private TreeMap<DateTime, Double> previousIntakeDataInLitres;
        private Double previousRegressionLineSlope;
        private Double previousRegressionLineIntercept;

        Builder() {
        }

        @Override
        public HydrationCalculator.CalculationInput.Builder setGoalSettings(GoalSettings config) {
            this.config = config;
            return this;
        }

        @Override
        public HydrationCalculator.CalculationInput.Builder setProfile(UserProfile data) {
            this.data = data;
            return this;
        }

        @Override
        public HydrationCalculator.CalculationInput.Builder setHistory(TreeMap<DateTime, Double> map) {
            this.previousIntakeDataInLitres = map;
            return this;
        }

        @Override
        public HydrationCalculator.CalculationInput.Builder setPreviousRegressionLineSlope(double val) {
            this.previousRegressionLineSlope = val;
            return this;
        }

        public HydrationCalculator.CalculationInput.Builder setPreviousRegressionLineIntercept(double val) {
            this.previousRegressionLineIntercept = val;
            return this;
        }

        /**
         * The error names the fields, not the setters. For example, never calling
         * setPreviousRegressionLineSlope yields "Missing required properties:
         * previousRegressionLineSlope".
         */
        @Override
        public HydrationCalculator.CalculationInput build() {
            String missing = "";
            if (this.config == null) {
                missing += " config";
            }
            if (this.data == null) {
                missing += " data";
            }
            if (this.previousIntakeDataInLitres == null) {
                missing += " previousIntakeDataInLitres";
            }
            if (this.previousRegressionLineSlope == null) {
                missing += " previousRegressionLineSlope";
            }
            if (this.previousRegressionLineIntercept == null) {
                missing += " previousRegressionLineIntercept";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The two Double values are unboxed here, which cannot fail after the null checks
            // above.
            return new GoalInputImpl(this.config, this.data, this.previousIntakeDataInLitres, this.previousRegressionLineSlope, this.previousRegressionLineIntercept);
        }
    }
}
