/*
 * Builds each value type of the hydration calculation through its builder and reads fields back,
 * round-trips GoalSettings through its Gson TypeAdapter, and checks that a builder with a property
 * left unset refuses to build.
 */
package com.fenrolor.algorithms.c;

import com.fenrolor.data.model.enums.ActivityLevel;
import com.fenrolor.data.model.enums.Gender;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Collections;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class ValueTypesTest {

    /**
     * One complete GoalSettings with every setter called, so build() succeeds; both the
     * calculation input and the JSON round trip below use it.
     */
    private static GoalSettings goalSettings() {
        return GoalSettings.builder().setDrinkingThresholdInLiters(0.5).setGoalMinLength(7)
                .setGoalThresholdInLiters(0.2).setMaxDailyImprovementInLiters(0.3)
                .setMinDailyImprovementInLiters(0.05).setMinNumberOfDataPoints(3).setPreviousFactor(0.4)
                .setQuantizationInLiters(0.1).setWeightLength(14).build();
    }

    @Test
    public void valuesBuildThroughTheirBuilders() throws Exception {
        GoalSettings settings = goalSettings();
        UserProfile profile = UserProfile.builder().setWeightKg(60).setHeightCm(168).setAge(30)
                .setActivityLevel(ActivityLevel.MEDIUM).setGender(Gender.FEMALE).setPregnant(false)
                .setLactating(true).build();
        TreeMap<DateTime, Double> history = new TreeMap<>();
        // The builder accepts an empty history map.
        HydrationCalculator.CalculationInput input = HydrationCalculator.CalculationInput.builder()
                .setGoalSettings(settings).setProfile(profile).setHistory(history)
                .setPreviousRegressionLineSlope(1.5).setPreviousRegressionLineIntercept(1.2).build();
        // A delta of 0 demands exactly the stored double back, with no rounding on the way.
        assertEquals(1.2, input.getPreviousRegressionLineIntercept(), 0);
        assertEquals(true, input.getProfile().isLactating());

        HydrationResult result = HydrationResult.builder().setTargetLiters(2.0)
                .setDailySchedule(Collections.<DateTime, Double>emptyMap()).setBaselineLiters(1.2)
                .setDailyDecrement(0.1).setGoalLength(10).build();
        assertEquals(1.2, result.getBaselineLiters(), 0);
        assertEquals(0.1, result.getDailyDecrement(), 0);

        TypeAdapter<GoalSettings> adapter = GoalSettings.typeAdapter(new Gson());
        // The read-back object must equal the original, so this relies on GoalSettings comparing
        // by value and on every property surviving the JSON form.
        assertEquals(settings, adapter.fromJson(adapter.toJson(settings)));
    }

    @Test
    public void missingPropertyIsRefused() {
        try {
            // Every property but setLactating is set; the message names the missing one
            // breastfeeding, so it follows the builder's property name, not the setter's.
            UserProfile.builder().setWeightKg(60).setHeightCm(168).setAge(30)
                    .setActivityLevel(ActivityLevel.LOW).setGender(Gender.MALE).setPregnant(false).build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: breastfeeding", e.getMessage());
        }
    }
}
