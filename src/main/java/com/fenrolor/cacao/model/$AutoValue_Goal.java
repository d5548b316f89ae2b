/*
 * Implements Goal as an immutable time, value and unit, with a mutable builder that both JSON
 * reading and toBuilder go through. The builder keeps boxed fields so it can tell an unset
 * property from zero, and build fails while listing every property never set. Equality and hashing
 * treat value by its bit pattern.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_Goal extends Goal {

    private final long time;
    private final double value;
    private final String unit;

    $AutoValue_Goal(
            long time,
            double value,
            String unit) {
        this.time = time;
        this.value = value;
        // Only unit is a reference type, because time and value are primitives, so a missing unit
        // is the one case the constructor itself must catch.
        if (unit == null) {
            throw new NullPointerException("Null unit");
        }
        this.unit = unit;
    }

    @Override
    @JsonProperty("time")
    public long time() {
        return time;
    }

    @Override
    @JsonProperty("value")
    public double value() {
        return value;
    }

    @Override
    @JsonProperty("unit")
    public String unit() {
        return unit;
    }

    @Override
    public String toString() {
        return "Goal{"
                + "time=" + time + ", "
                + "value=" + value + ", "
                + "unit=" + unit
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Goal) {
            Goal that = (Goal) o;
            // Comparing doubleToLongBits makes NaN equal to NaN and 0.0 unequal to -0.0, which
            // matches how hashCode folds the same bits.
            return (this.time == that.time())
                    && (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value()))
                    && (this.unit.equals(that.unit()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit time into 32 bits by XORing its halves; for time 2^32 + 5 the high half
        // is 1 and the low half is 5, giving 1 ^ 5 = 4.
        h ^= (int) ((time >>> 32) ^ time);
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value));
        h *= 1000003;
        h ^= unit.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        return new AutoValueGoalBuilder(this);
    }

    // Jackson reads the ignoreUnknown of a builder from the builder class, not from Goal.
    @JsonIgnoreProperties(ignoreUnknown = true)
    static final class AutoValueGoalBuilder extends Builder {
        /**
         * Boxed so a property that was never set stays null and build can report it, which a
         * primitive defaulting to 0 could not do.
         */
        private Long time;
        private Double value;
        private String unit;

        AutoValueGoalBuilder() {
        }

        AutoValueGoalBuilder(Goal source) {
            this.time = source.time();
            this.value = source.value();
            this.unit = source.unit();
        }

        @Override
        public Builder time(long time) {
            this.time = time;
            return this;
        }

        @Override
        public Builder value(double value) {
            this.value = value;
            return this;
        }

        @Override
        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        @Override
        public Goal build() {
            // Collects every unset name so one exception reports all of them; for example, setting
            // only unit gives "Missing required properties: time value".
            String missing = "";
            if (time == null) {
                missing += " time";
            }
            if (value == null) {
                missing += " value";
            }
            if (unit == null) {
                missing += " unit";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Goal(
                    time,
                    value,
                    unit);
        }
    }

}
