/*
 * Checks that segment totals merge overlapping and touching time ranges, through both
 * ExerciseDurations and MergedSegments. It also checks that a segment survives a Gson round trip
 * through its generated type adapter.
 */
package com.fenrolor.data.model.segment;

import com.fenrolor.data.model.segment.util.ExerciseDurations;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SegmentsTest {

    /**
     * Makes a segment from minute offsets after midnight on one fixed day.
     */
    private static Segment2 at(int startMinute, int endMinute) {
        DateTime day = new DateTime(2017, 3, 1, 0, 0);
        return Segment2.of(day.plusMinutes(startMinute), day.plusMinutes(endMinute));
    }

    @Test
    public void overlappingAndTouchingSegmentsMerge() {
        // [1:00,3:00) touches [3:00,5:00), which overlaps [4:00,4:30); [10:00,10:01) stands apart
        assertEquals(241, ExerciseDurations.totalMinutes(
                Arrays.asList(at(600, 601), at(60, 180), at(180, 300), at(240, 270))));
        // Leaving out [240,270) does not change the total, because it lies inside [180,300).
        assertEquals(241, new MergedSegments(Arrays.asList(at(60, 180), at(180, 300), at(600, 601)))
                .totalDuration().getStandardMinutes());
    }

    @Test
    public void segmentRoundTripsThroughGson() throws Exception {
        // The Gson passed in brings the DateTime form; here epoch millis
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
            @Override
            public void write(JsonWriter out, DateTime value) throws java.io.IOException {
                out.value(value.getMillis());
            }

            @Override
            public DateTime read(JsonReader in) throws java.io.IOException {
                return new DateTime(in.nextLong());
            }
        }).create();
        // The segment adapter takes its DateTime handling from the Gson passed in, here the
        // epoch-millis adapter above.
        TypeAdapter<Segment2> adapter = Segment2.typeAdapter(gson);
        Segment2 segment = at(60, 180);
        // The segment read back from its own JSON equals the original.
        assertEquals(segment, adapter.fromJson(adapter.toJson(segment)));
    }
}
