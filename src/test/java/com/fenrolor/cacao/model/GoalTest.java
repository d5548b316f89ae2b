/*
 * Checks Goal's builder defaults and required fields, its three-entry map form, a JSON read that
 * skips unknown fields, and a round trip through an Android Parcel.
 */
package com.fenrolor.cacao.model;

import android.os.Parcel;

import com.fenrolor.cacao.util.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {

    @Test
    public void buildsWithDefaultsAndRefusesMissingProperties() {
        // toBuilder starts from every default field, so only value changes and unit stays minutes
        // per day.
        Goal goal = Goal.defaultMinPerDay().toBuilder().value(30).build();
        assertEquals(30, goal.value(), 0);
        assertEquals(Goal.UNIT_MIN_PER_DAY, goal.unit());
        // Both defaults share the same time and differ in value and unit.
        assertEquals(Goal.defaultMinPerDay().time(), Goal.defaultSessionsPerDay().time());
        assertEquals(2, Goal.defaultSessionsPerDay().value(), 0);
        try {
            // Only unit is set, so build throws and names both missing fields in the order "time
            // value".
            Goal.builder().unit("x").build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: time value", e.getMessage());
        }
    }

    @Test
    public void mapsReadsFromJsonAndRoundTripsThroughParcel() throws Exception {
        Goal goal = Goal.builder().time(5L).value(1.5).unit(Goal.UNIT_SESSION_PER_DAY).build();
        Map<String, Object> map = goal.toMap();
        // Exactly time, value and unit; values are read through Number because their boxed types
        // are not pinned.
        assertEquals(3, map.size());
        assertEquals(5L, ((Number) map.get("time")).longValue());
        assertEquals(1.5, ((Number) map.get("value")).doubleValue(), 0);
        assertEquals("sessions/day", map.get("unit"));

        // The extra "other" field is skipped, and the result still equals the built goal.
        assertEquals(goal, JsonMapper.mapper().readValue(
                "{\"time\":5,\"value\":1.5,\"unit\":\"sessions/day\",\"other\":true}", Goal.class));

        Parcel parcel = Parcel.obtain();
        goal.writeToParcel(parcel, 0);
        // Rewind before reading, or the creator would start past the written bytes.
        parcel.setDataPosition(0);
        assertEquals(goal, AutoValue_Goal.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
