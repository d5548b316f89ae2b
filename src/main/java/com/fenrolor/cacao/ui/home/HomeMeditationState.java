/*
 * Holds the meditation card's value, goal percentage and visibility flag as an immutable object.
 * The constructor is private, so instances come only from HomeMeditationStateBuilder, and its
 * build refuses to run until all three properties are set. toBuilder copies a state back into a
 * builder. A caller can then change one property and build a new state while the original stays
 * unchanged.
 */
package com.fenrolor.cacao.ui.home;

final class HomeMeditationState extends HomeViewModel.HomeMeditationViewState {
    private final long value;
    private final int goalPercentage;
    private final boolean showMeditation;

    private HomeMeditationState(long value, int goalPercentage, boolean showMeditation) {
        this.value = value;
        this.goalPercentage = goalPercentage;
        this.showMeditation = showMeditation;
    }

    @Override public long value() {
        return value;
    }

    @Override public int goalPercentage() {
        return goalPercentage;
    }

    @Override public boolean showMeditation() {
        return showMeditation;
    }

    @Override
    public String toString() {
        return "HomeMeditationViewState{"
                + "value=" + value + ", "
                + "goalPercentage=" + goalPercentage + ", "
                + "showMeditation=" + showMeditation
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is by the three accessor values. A state therefore equals any other
        // HomeMeditationViewState implementation with the same value, goalPercentage and
        // showMeditation, which matches hashCode below.
        if (o instanceof HomeViewModel.HomeMeditationViewState) {
            HomeViewModel.HomeMeditationViewState that
                    = (HomeViewModel.HomeMeditationViewState) o;
            return (this.value == that.value())
                    && (this.goalPercentage == that.goalPercentage())
                    && (this.showMeditation == that.showMeditation());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves. For example, 2^32
        // + 5 gives 1 ^ (2^32 + 5) = 2^32 + 4, which casts to 4.
        h ^= (int) ((value >>> 32) ^ value);
        h *= 1000003;
        h ^= goalPercentage;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= showMeditation ? 1231 : 1237;
        return h;
    }

    @Override
    public HomeViewModel.HomeMeditationViewState.Builder toBuilder() {
        return new HomeMeditationStateBuilder(this);
    }

    static final class HomeMeditationStateBuilder
            extends HomeViewModel.HomeMeditationViewState.Builder {
        /**
         * Boxed so that null marks a property that has not been set yet. The no-argument
         * constructor leaves all three null.
         */
        private Long value;
        private Integer goalPercentage;
        private Boolean showMeditation;

        HomeMeditationStateBuilder() {
        }

        HomeMeditationStateBuilder(HomeViewModel.HomeMeditationViewState source) {
            this.value = source.value();
            this.goalPercentage = source.goalPercentage();
            this.showMeditation = source.showMeditation();
        }

        @Override public HomeViewModel.HomeMeditationViewState.Builder value(long value) {
            this.value = value;
            return this;
        }

        @Override public HomeViewModel.HomeMeditationViewState.Builder goalPercentage(
                int goalPercentage) {
            this.goalPercentage = goalPercentage;
            return this;
        }

        @Override public HomeViewModel.HomeMeditationViewState.Builder showMeditation(
                boolean showMeditation) {
            this.showMeditation = showMeditation;
            return this;
        }

        @Override public HomeViewModel.HomeMeditationViewState build() {
            // Collects every unset property name before throwing. Leaving value and showMeditation
            // unset yields "Missing required properties: value showMeditation".
            String missing = "";
            if (this.value == null) {
                missing += " value";
            }
            if (this.goalPercentage == null) {
                missing += " goalPercentage";
            }
            if (this.showMeditation == null) {
                missing += " showMeditation";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new HomeMeditationState(
                    this.value,
                    this.goalPercentage,
                    this.showMeditation);
        }
    }

}
