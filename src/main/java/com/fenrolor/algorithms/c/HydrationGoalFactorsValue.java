/*
 * Holds the nine hydration goal parameters as an immutable value type beneath GoalSettings.
 * Construction goes only through the nested Builder, whose build checks that every property was
 * set and then creates the concrete HydrationGoalFactorsImpl. The getters expose each field under
 * the JSON key that GoalFactorsTypeAdapter reads and writes. equals and hashCode work over the
 * same nine values, compared bit for bit for doubles, so two instances built from equal inputs can
 * serve as interchangeable map keys. Nothing checks ranges: any number, including negative or NaN,
 * is stored as given.
 */
package com.fenrolor.algorithms.c;

import com.google.gson.annotations.SerializedName;

abstract class HydrationGoalFactorsValue extends GoalSettings {
    /**
     * Package-private and abstract, so it runs only through a subclass constructor, in practice
     * from Builder.build or from the type adapter's read. Values are copied into final fields
     * without any checks.
     */
    HydrationGoalFactorsValue(double drinkingThreshold, int goalMinLength, double goalThreshold, double maxDailyImprovement, double minDailyImprovement, int minNumberOfDataPoints, double previousFactor, double quantization, int weightLength) {
        this.drinkingThreshold = drinkingThreshold;
        this.goalMinLength = goalMinLength;
        this.goalThreshold = goalThreshold;
        this.maxDailyImprovement = maxDailyImprovement;
        this.minDailyImprovement = minDailyImprovement;
        this.minNumberOfDataPoints = minNumberOfDataPoints;
        this.previousFactor = previousFactor;
        this.quantization = quantization;
        this.weightLength = weightLength;
    }

    /**
     * Field names drop the InLiters suffix that the getters, builder setters and JSON keys carry.
     * Code that reads fields directly, such as toString, equals and hashCode, has to use these
     * shorter names.
     */
    private final double drinkingThreshold;
    private final int goalMinLength;
    private final double goalThreshold;
    private final double maxDailyImprovement;
    private final double minDailyImprovement;
    private final int minNumberOfDataPoints;
    private final double previousFactor;
    private final double quantization;
    private final int weightLength;

    /**
     * The serialized name on each getter is the same key GoalFactorsTypeAdapter writes. Keeping
     * the two in step lets JSON written by one path be read by the other.
     */
    @Override
    @SerializedName("drinkingThresholdInLiters")
    public double getDrinkingThresholdInLiters() {
        return this.drinkingThreshold;
    }

    @Override
    @SerializedName("goalMinLength")
    public int getGoalMinLength() {
        return this.goalMinLength;
    }

    @Override
    @SerializedName("goalThresholdInLiters")
    public double getGoalThresholdInLiters() {
        return this.goalThreshold;
    }

    @Override
    @SerializedName("maxDailyImprovementInLiters")
    public double getMaxDailyImprovementInLiters() {
        return this.maxDailyImprovement;
    }

    @Override
    @SerializedName("minDailyImprovementInLiters")
    public double getMinDailyImprovementInLiters() {
        return this.minDailyImprovement;
    }

    @Override
    @SerializedName("minNumberOfDataPoints")
    public int getMinNumberOfDataPoints() {
        return this.minNumberOfDataPoints;
    }

    @Override
    @SerializedName("previousFactor")
    public double getPreviousFactor() {
        return this.previousFactor;
    }

    @Override
    @SerializedName("quantizationInLiters")
    public double getQuantizationInLiters() {
        return this.quantization;
    }

    @Override
    @SerializedName("weightLength")
    public int getWeightLength() {
        return this.weightLength;
    }

    /**
     * The prefix is always HydrationGoalFactors, whatever the runtime subclass. The labels use the
     * InLiters names, not the field names, so the output matches the JSON keys.
     */
    @Override
    public String toString() {
        return "HydrationGoalFactors{drinkingThresholdInLiters=" + drinkingThreshold + ", goalMinLength=" + goalMinLength
                + ", goalThresholdInLiters=" + goalThreshold + ", maxDailyImprovementInLiters=" + maxDailyImprovement
                + ", minDailyImprovementInLiters=" + minDailyImprovement + ", minNumberOfDataPoints=" + minNumberOfDataPoints
                + ", previousFactor=" + previousFactor + ", quantizationInLiters=" + quantization
                + ", weightLength=" + weightLength + "}";
    }

    /**
     * Accepts any GoalSettings, not only this class, and reads the other side through its getters.
     * An instance therefore equals any other implementation that reports the same nine values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof GoalSettings)) {
            return false;
        }
        GoalSettings that = (GoalSettings) o;
        // Doubles are compared by their bit patterns, not with ==. This makes NaN equal to NaN and
        // 0.0 unequal to -0.0, which matches the bit-based folding in hashCode, so equal objects
        // always hash alike.
        return Double.doubleToLongBits(this.drinkingThreshold) == Double.doubleToLongBits(that.getDrinkingThresholdInLiters())
                && this.goalMinLength == that.getGoalMinLength()
                && Double.doubleToLongBits(this.goalThreshold) == Double.doubleToLongBits(that.getGoalThresholdInLiters())
                && Double.doubleToLongBits(this.maxDailyImprovement) == Double.doubleToLongBits(that.getMaxDailyImprovementInLiters())
                && Double.doubleToLongBits(this.minDailyImprovement) == Double.doubleToLongBits(that.getMinDailyImprovementInLiters())
                && this.minNumberOfDataPoints == that.getMinNumberOfDataPoints()
                && Double.doubleToLongBits(this.previousFactor) == Double.doubleToLongBits(that.getPreviousFactor())
                && Double.doubleToLongBits(this.quantization) == Double.doubleToLongBits(that.getQuantizationInLiters())
                && this.weightLength == that.getWeightLength();
    }

    /**
     * Builds the hash by repeated multiply-then-XOR with 1000003, one step per field, in the same
     * order as equals. Each double is folded to an int by XORing its high and low 32 bits, the
     * same fold Double.hashCode uses. A field of 0.0 folds to 0, so that step only multiplies.
     * Reordering the steps changes every hash value but keeps equal objects hashing alike.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(drinkingThreshold) >>> 32) ^ Double.doubleToLongBits(drinkingThreshold));
        h *= 1000003;
        h ^= goalMinLength;
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(goalThreshold) >>> 32) ^ Double.doubleToLongBits(goalThreshold));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(maxDailyImprovement) >>> 32) ^ Double.doubleToLongBits(maxDailyImprovement));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(minDailyImprovement) >>> 32) ^ Double.doubleToLongBits(minDailyImprovement));
        h *= 1000003;
        h ^= minNumberOfDataPoints;
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(previousFactor) >>> 32) ^ Double.doubleToLongBits(previousFactor));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(quantization) >>> 32) ^ Double.doubleToLongBits(quantization));
        h *= 1000003;
        h ^= weightLength;
        return h;
    }

    /**
     * Boxed fields start as null, and build treats null as never set. Each setter returns the
     * builder for chaining, and a repeated call overwrites the earlier value.
     */
    static final class Builder extends GoalSettings.Builder {
        private Double drinkingThresholdInLiters;
        private Integer goalMinLength;
        private Double goalThresholdInLiters;
        private Double maxDailyImprovementInLiters;
        private Double minDailyImprovementInLiters;
        private Integer minNumberOfDataPoints;
        private Double previousFactor;
        private Double quantizationInLiters;
        private Integer weightLength;

        /**
         * Package-private, so builders are created only inside this package.
         */
        Builder() {
        }

        @Override
        public GoalSettings.Builder setDrinkingThresholdInLiters(double drinkingThresholdInLiters) {
            this.drinkingThresholdInLiters = drinkingThresholdInLiters;
            return this;
        }

        @Override
        public GoalSettings.Builder setGoalMinLength(int goalMinLength) {
            this.goalMinLength = goalMinLength;
            return this;
        }

        @Override
        public GoalSettings.Builder setGoalThresholdInLiters(double goalThresholdInLiters) {
            this.goalThresholdInLiters = goalThresholdInLiters;
            return this;
        }

        @Override
        public GoalSettings.Builder setMaxDailyImprovementInLiters(double maxDailyImprovementInLiters) {
            this.maxDailyImprovementInLiters = maxDailyImprovementInLiters;
            return this;
        }

        @Override
        public GoalSettings.Builder setMinDailyImprovementInLiters(double minDailyImprovementInLiters) {
            this.minDailyImprovementInLiters = minDailyImprovementInLiters;
            return this;
        }

        @Override
        public GoalSettings.Builder setMinNumberOfDataPoints(int minNumberOfDataPoints) {
            this.minNumberOfDataPoints = minNumberOfDataPoints;
            return this;
        }

        @Override
        public GoalSettings.Builder setPreviousFactor(double previousFactor) {
            this.previousFactor = previousFactor;
            return this;
        }

        @Override
        public GoalSettings.Builder setQuantizationInLiters(double quantizationInLiters) {
            this.quantizationInLiters = quantizationInLiters;
            return this;
        }

        @Override
        public GoalSettings.Builder setWeightLength(int weightLength) {
            this.weightLength = weightLength;
            return this;
        }

        /**
         * Gathers the name of every unset property before failing, so one exception reports all of
         * them. For example, a builder missing only goalMinLength and weightLength throws "Missing
         * required properties: goalMinLength weightLength".
         */
        @Override
        public GoalSettings build() {
            String missing = "";
            if (this.drinkingThresholdInLiters == null) {
                missing += " drinkingThresholdInLiters";
            }
            if (this.goalMinLength == null) {
                missing += " goalMinLength";
            }
            if (this.goalThresholdInLiters == null) {
                missing += " goalThresholdInLiters";
            }
            if (this.maxDailyImprovementInLiters == null) {
                missing += " maxDailyImprovementInLiters";
            }
            if (this.minDailyImprovementInLiters == null) {
                missing += " minDailyImprovementInLiters";
            }
            if (this.minNumberOfDataPoints == null) {
                missing += " minNumberOfDataPoints";
            }
            if (this.previousFactor == null) {
                missing += " previousFactor";
            }
            if (this.quantizationInLiters == null) {
                missing += " quantizationInLiters";
            }
            if (this.weightLength == null) {
                missing += " weightLength";
            }
            // Each name is appended with a leading space, so the message needs no separator after
            // the colon. An empty string means every property was set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values are unboxed into the concrete subclass. None can be null here,
            // because the checks above would already have thrown.
            return new HydrationGoalFactorsImpl(this.drinkingThresholdInLiters, this.goalMinLength, this.goalThresholdInLiters, this.maxDailyImprovementInLiters, this.minDailyImprovementInLiters, this.minNumberOfDataPoints, this.previousFactor, this.quantizationInLiters, this.weightLength);
        }
    }

}
