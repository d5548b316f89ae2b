/*
 * Immutable HomeViewModel.SleepModel that stores a duration, a score and an isPast flag. It is
 * built only through SleepHomeModelBuilder, whose build rejects any unset property. Equality and
 * hashing use the three accessor values, so it compares equal to any SleepModel with matching
 * durationMinutes, score and isPast.
 */
package com.fenrolor.cacao.ui.home;

final class SleepHomeModel extends HomeViewModel.SleepModel {
    /**
     * value backs durationMinutes, goalPercentage backs score and showSleep backs isPast. toString
     * and the missing-property message use these field names, not the accessor names.
     */
    private final long value;
    private final int goalPercentage;
    private final boolean showSleep;

    private SleepHomeModel(long value, int goalPercentage, boolean showSleep) {
        this.value = value;
        this.goalPercentage = goalPercentage;
        this.showSleep = showSleep;
    }

    @Override
    public long durationMinutes() {
        return value;
    }

    @Override
    public int score() {
        return goalPercentage;
    }

    @Override
    public boolean isPast() {
        return showSleep;
    }

    @Override
    public String toString() {
        return "SleepHomeModel{" +
                "value=" + value +
                ", goalPercentage=" + goalPercentage +
                ", showSleep=" + showSleep +
                '}';
    }

    @Override
    public boolean equals(
            Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HomeViewModel.SleepModel) {
            HomeViewModel.SleepModel that = (HomeViewModel.SleepModel) o;
            return (this.value == that.durationMinutes())
                    && (this.goalPercentage == that.score())
                    && (this.showSleep == that.isPast());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into 32 bits by XOR of its halves, as Long.hashCode does. A value of 480
        // has zero high bits, so it contributes 480 unchanged.
        h ^= (int) ((value >>> 32) ^ value);
        h *= 1000003;
        h ^= goalPercentage;
        h *= 1000003;
        h ^= showSleep ? 1231 : 1237;
        return h;
    }

    /**
     * Has no constructor taking an existing model, so every build starts with all three fields
     * null and each setter must be called before build.
     */
    static final class SleepHomeModelBuilder extends HomeViewModel.SleepModel.SleepModelBuilder {
        private Long value;
        private Integer goalPercentage;
        private Boolean showSleep;

        @Override
        public HomeViewModel.SleepModel.SleepModelBuilder durationMinutes(long durationMinutes) {
            this.value = durationMinutes;
            return this;
        }

        @Override
        public HomeViewModel.SleepModel.SleepModelBuilder score(int score) {
            this.goalPercentage = score;
            return this;
        }

        @Override
        public HomeViewModel.SleepModel.SleepModelBuilder isPast(
                boolean showSleep) {
            this.showSleep = showSleep;
            return this;
        }

        /**
         * Lists every unset field before throwing. Calling only durationMinutes leaves the message
         * "Missing required properties: goalPercentage showSleep".
         */
        @Override public HomeViewModel.SleepModel build() {
            String missing = "";
            if (this.value == null) {
                missing += " value";
            }
            if (this.goalPercentage == null) {
                missing += " goalPercentage";
            }
            if (this.showSleep == null) {
                missing += " showSleep";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SleepHomeModel(
                    this.value,
                    this.goalPercentage,
                    this.showSleep);
        }
    }
}
