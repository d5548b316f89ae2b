/*
 * Immutable PregnancyModel that holds a start date and a UserState, and is built only through its
 * nested builder, which will not build until both are set. equals accepts any PregnancyModel with
 * equal values, so instances compare by value even against other PregnancyModel implementations.
 * hashCode mixes the same two fields, so equal objects get equal hashes.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.model.UserState;

import org.joda.time.LocalDate;

final class AutoValuePregnancy extends PregnancyModel {

    private final LocalDate start;
    private final UserState userState;

    /**
     * The constructor is private, so instances come only from build, which has already rejected
     * null fields; equals and hashCode call methods on both fields and rely on that.
     */
    private AutoValuePregnancy(LocalDate start, UserState userState) {
        this.start = start;
        this.userState = userState;
    }

    @Override
    public LocalDate getStart() {
        return start;
    }

    @Override
    public UserState getUserState() {
        return userState;
    }

    @Override
    public String toString() {
        return "Pregnancy{start=" + start + ", userState=" + userState + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PregnancyModel) {
            PregnancyModel that = (PregnancyModel) o;
            return start.equals(that.getStart()) && userState.equals(that.getUserState());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then multiplies by 1000003 before folding in each field with XOR. Because
        // of this, swapping the order of the fields changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= start.hashCode();
        h *= 1000003;
        h ^= userState.hashCode();
        return h;
    }

    static final class AutoValuePregnancyBuilder extends PregnancyModel.PregnancyBuilder {

        private LocalDate start;
        private UserState userState;

        @Override
        public PregnancyModel.PregnancyBuilder setStart(LocalDate start) {
            this.start = start;
            return this;
        }

        @Override
        public PregnancyModel.PregnancyBuilder setUserState(UserState userState) {
            this.userState = userState;
            return this;
        }

        @Override
        public PregnancyModel build() {
            // Collects every missing name before failing, so with neither value set the message
            // ends in " start userState".
            String missing = "";
            if (start == null) {
                missing += " start";
            }
            if (userState == null) {
                missing += " userState";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValuePregnancy(start, userState);
        }
    }
}
