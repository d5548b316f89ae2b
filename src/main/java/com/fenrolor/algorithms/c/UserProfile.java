/*
 * The person a hydration goal is calculated for, as an immutable value made through builder().
 */
package com.fenrolor.algorithms.c;

import com.fenrolor.data.model.enums.ActivityLevel;
import com.fenrolor.data.model.enums.Gender;

/**
 * Getters only, so a built profile cannot be changed through this type; instances come from
 * builder(), backed by UserDataImpl.Builder.
 */
public abstract class UserProfile {

    /**
     * Units follow the getter names: kilograms for weight and centimetres for height, both doubles
     * so fractional values are kept.
     */
    public abstract double getWeightKg();

    public abstract double getHeightCm();

    public abstract int getAge();

    public abstract ActivityLevel getActivityLevel();

    public abstract Gender getGender();

    /**
     * Pregnant and lactating are two separate flags; nothing in this type keeps them from both
     * being true.
     */
    public abstract boolean isPregnant();

    public abstract boolean isLactating();

    public static Builder builder() {
        return new UserDataImpl.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setWeightKg(double val);

        public abstract Builder setHeightCm(double val);

        public abstract Builder setAge(int val);

        public abstract Builder setActivityLevel(ActivityLevel val);

        public abstract Builder setGender(Gender val);

        public abstract Builder setPregnant(boolean val);

        public abstract Builder setLactating(boolean val);

        public abstract UserProfile build();
    }
}
