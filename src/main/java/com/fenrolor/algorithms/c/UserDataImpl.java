/*
 * Stores one person's profile as an immutable UserProfile: weight, height, age, activity level,
 * gender, and the pregnant and lactating flags. Callers fill the nested Builder, whose build
 * checks that all seven properties were set before calling the private constructor. equals and
 * hashCode compare field by field so profiles can be compared and used as keys. The getters return
 * the stored values unchanged.
 */
package com.fenrolor.algorithms.c;

import com.fenrolor.data.model.enums.ActivityLevel;
import com.fenrolor.data.model.enums.Gender;

final class UserDataImpl extends UserProfile {
    private final double weightInKg;
    private final double heightInCm;
    private final int age;
    private final ActivityLevel activityLevel;
    private final Gender gender;
    private final boolean pregnant;
    private final boolean breastfeeding;

    /**
     * Uses boxed types, Boolean included, so an explicit false or 0 counts as set and only an
     * untouched property stays null.
     */
    static final class Builder extends UserProfile.Builder {
        private Double weightInKg;
        private Double heightInCm;
        private Integer age;
        private ActivityLevel activityLevel;
        private Gender gender;
        private Boolean pregnant;
        private Boolean breastfeeding;

        Builder() {
        }

        @Override
        public UserProfile.Builder setWeightKg(double val) {
            this.weightInKg = val;
            return this;
        }

        @Override
        public UserProfile.Builder setHeightCm(double val) {
            this.heightInCm = val;
            return this;
        }

        @Override
        public UserProfile.Builder setAge(int val) {
            this.age = val;
            return this;
        }

        @Override
        public UserProfile.Builder setActivityLevel(ActivityLevel val) {
            this.activityLevel = val;
            return this;
        }

        @Override
        public UserProfile.Builder setGender(Gender val) {
            this.gender = val;
            return this;
        }

        @Override
        public UserProfile.Builder setPregnant(boolean val) {
            this.pregnant = val;
            return this;
        }

        @Override
        public UserProfile.Builder setLactating(boolean val) {
            this.breastfeeding = val;
            return this;
        }

        /**
         * setPregnant(false) counts as set, but never calling setLactating reports the property
         * under its field name, "breastfeeding".
         */
        @Override
        public UserProfile build() {
            String missing = "";
            if (this.weightInKg == null) {
                missing += " weightInKg";
            }
            if (this.heightInCm == null) {
                missing += " heightInCm";
            }
            if (this.age == null) {
                missing += " age";
            }
            if (this.activityLevel == null) {
                missing += " activityLevel";
            }
            if (this.gender == null) {
                missing += " gender";
            }
            if (this.pregnant == null) {
                missing += " pregnant";
            }
            if (this.breastfeeding == null) {
                missing += " breastfeeding";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new UserDataImpl(this.weightInKg, this.heightInCm, this.age, this.activityLevel, this.gender, this.pregnant, this.breastfeeding);
        }
    }

    /**
     * Private, so only build creates instances, and activityLevel and gender are then never null.
     */
    private UserDataImpl(double weightInKg, double heightInCm, int age, ActivityLevel activityLevel, Gender gender, boolean pregnant, boolean breastfeeding) {
        this.weightInKg = weightInKg;
        this.heightInCm = heightInCm;
        this.age = age;
        this.activityLevel = activityLevel;
        this.gender = gender;
        this.pregnant = pregnant;
        this.breastfeeding = breastfeeding;
    }

   @Override
    public double getWeightKg() {
        return this.weightInKg;
    }

    @Override
    public  double getHeightCm() {
        return this.heightInCm;
    }

    @Override
    public  int getAge() {
        return this.age;
    }

    @Override
    public  ActivityLevel getActivityLevel() {
        return this.activityLevel;
    }

    @Override
    public  Gender getGender() {
        return this.gender;
    }

    @Override
    public boolean isPregnant() {
        return this.pregnant;
    }

    /**
     * Returns the breastfeeding field, which the builder's setLactating fills.
     */
    @Override
    public boolean isLactating() {
        return this.breastfeeding;
    }

    @Override
    public String toString() {
        return "UserData{weightInKg=" + weightInKg + ", heightInCm=" + heightInCm + ", age=" + age + ", activityLevel="
                + activityLevel + ", gender=" + gender + ", pregnant=" + pregnant + ", breastfeeding=" + breastfeeding + "}";
    }

    /**
     * Accepts any UserProfile and compares through its getters. The enums are called on this side,
     * which build guarantees is non-null, so a null on the other side gives false instead of an
     * exception.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserProfile)) {
            return false;
        }
        UserProfile that = (UserProfile) o;
        return Double.doubleToLongBits(this.weightInKg) == Double.doubleToLongBits(that.getWeightKg())
                && Double.doubleToLongBits(this.heightInCm) == Double.doubleToLongBits(that.getHeightCm())
                && this.age == that.getAge()
                && this.activityLevel.equals(that.getActivityLevel())
                && this.gender.equals(that.getGender())
                && this.pregnant == that.isPregnant()
                && this.breastfeeding == that.isLactating();
    }

    /**
     * Uses the multiply-then-XOR scheme with 1000003. The booleans map to 1231 and 1237, the same
     * values Boolean.hashCode uses. The enum hashes are identity-based, so the result is
     * consistent within one run but can differ between JVM runs and should not be persisted.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(weightInKg) >>> 32) ^ Double.doubleToLongBits(weightInKg));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(heightInCm) >>> 32) ^ Double.doubleToLongBits(heightInCm));
        h *= 1000003;
        h ^= age;
        h *= 1000003;
        h ^= activityLevel.hashCode();
        h *= 1000003;
        h ^= gender.hashCode();
        h *= 1000003;
        h ^= pregnant ? 1231 : 1237;
        h *= 1000003;
        h ^= breastfeeding ? 1231 : 1237;
        return h;
    }

}
