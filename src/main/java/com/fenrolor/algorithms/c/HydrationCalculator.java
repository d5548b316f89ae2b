/*
 * Holds the input of a hydration goal calculation: goal settings, user profile, intake history in
 * litres by day, and the two values kept from the previous calculation.
 */
package com.fenrolor.algorithms.c;

import java.util.TreeMap;

import org.joda.time.DateTime;

public class HydrationCalculator {

    public abstract static class CalculationInput {

        public abstract GoalSettings getGoalSettings();

        public abstract UserProfile getProfile();

        public abstract TreeMap<DateTime, Double> getHistory();

        public abstract double getPreviousRegressionLineSlope();

        public abstract double getPreviousRegressionLineIntercept();

        public static Builder builder() {
            return new GoalInputImpl.Builder();
        }

        public abstract static class Builder {

            public abstract Builder setGoalSettings(GoalSettings config);

            public abstract Builder setProfile(UserProfile data);

            public abstract Builder setHistory(TreeMap<DateTime, Double> map);

            public abstract Builder setPreviousRegressionLineSlope(double val);

            public abstract Builder setPreviousRegressionLineIntercept(double val);

            public abstract CalculationInput build();
        }
    }
}
