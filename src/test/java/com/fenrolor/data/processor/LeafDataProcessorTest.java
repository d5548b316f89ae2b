/*
 * Feeds the Leaf data processor hand-made idle, movement and step records for a one-hour window
 * from 08:00, worn on the wrist. The test then checks the time-sorted elements, the MOVEMENT and
 * IDLE modes, and the segments with their step and movement sums. Times are printed as whole
 * minutes after 08:00, so the expected lists read as short interval strings.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataElement;
import com.fenrolor.data.processor.models.LeafDataMode;
import com.fenrolor.data.processor.models.LeafDataSegment;
import com.fenrolor.data.processor.models.LeafPosition;
import com.fenrolor.data.processor.models.Result;
import com.fenrolor.leaf.model.MovementPerMinute;
import com.fenrolor.leaf.model.PassiveRecord;
import com.fenrolor.leaf.model.StepRecord;
import com.fenrolor.leaf.model.StepsPerMinute;
import com.fenrolor.leaf.model.TimeCount;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LeafDataProcessorTest {

    private static final DateTime EIGHT = new DateTime(2017, 3, 1, 8, 0);

    private static DateTime at(int minute) {
        return EIGHT.plusMinutes(minute);
    }

    private static long minute(DateTime time) {
        // Uses integer division, so a time is printed as whole minutes after 08:00, and times
        // before 08:00 give negative minutes.
        return (time.getMillis() - EIGHT.getMillis()) / 60000;
    }

    private static TimeCount idle(int minute, int length) {
        return TimeCount.create(at(minute), length);
    }

    // Movement minutes 0..30 after EIGHT
    private static List<PassiveRecord> movement() {
        // Readings are given out of order (30, 0, 20) so that the test shows the processor sorting
        // them.
        return Collections.singletonList(PassiveRecord.create(at(0), Arrays.asList(
                MovementPerMinute.create(at(30), 4), MovementPerMinute.create(at(0), 3),
                MovementPerMinute.create(at(20), 5))));
    }

    /**
     * Every case shares the same movement readings and window, 08:00 to 09:00; only the idle and
     * step records change.
     */
    private static Result process(List<TimeCount> idle, List<StepRecord> steps) {
        return new LeafDataProcessor().process(idle, movement(), steps,
                EIGHT.toDate(), at(60).toDate(), LeafPosition.WRIST);
    }

    private static List<String> modes(Result result) {
        List<String> modes = new ArrayList<>();
        for (LeafDataMode mode : result.getModes()) {
            modes.add(mode.getType() + "[" + minute(mode.getStart()) + "," + minute(mode.getEnd()) + ")");
        }
        return modes;
    }

    @Test
    public void recordsBecomeSortedElementsModesAndSegments() {
        List<StepRecord> steps = Collections.singletonList(StepRecord.create(at(0), 1, Arrays.asList(
                StepsPerMinute.create(at(12), 30), StepsPerMinute.create(at(1), 10))));
        Result result = process(Collections.singletonList(idle(10, 5)), steps);

        List<String> elements = new ArrayList<>();
        for (LeafDataElement element : result.getElements()) {
            elements.add(element.getType() + "@" + minute(element.getTime()) + "=" + element.getValue());
        }
        // Step and movement readings are put into one list ordered by time.
        assertEquals(Arrays.asList("MOVEMENT@0=3", "STEP@1=10", "STEP@12=30", "MOVEMENT@20=5", "MOVEMENT@30=4"), elements);
        // Movement runs from the first movement reading at 0 up to the idle start at 10, then
        // resumes at the idle end 15 and stops at the last movement reading 30, not at the window
        // end 60.
        assertEquals(Arrays.asList("MOVEMENT[0,10)", "IDLE[10,15)", "MOVEMENT[15,30)"), modes(result));

        List<String> segments = new ArrayList<>();
        for (LeafDataSegment segment : result.getSegments()) {
            segments.add(segment.getType() + "[" + minute(segment.getStart()) + ","
                    + minute(segment.getEnd()) + ") steps=" + segment.getSteps() + " moves=" + segment.getMovements());
        }
        // The step at 1 and the movement at 0 fall in [0,10); the step at 12 lands in the idle
        // segment; the movement at 20 is in [15,30). The reading at 30 sits on the exclusive end,
        // so it is in no segment.
        assertEquals(Arrays.asList("MOVEMENT[0,10) steps=10 moves=3", "IDLE[10,15) steps=30 moves=0",
                "MOVEMENT[15,30) steps=0 moves=5"), segments);
    }

    @Test
    public void overlappingIdleStaysOutOfMovement() {
        List<StepRecord> none = Collections.emptyList();
        // Nested idle periods [20,40) and [25,35) both appear as modes. Movement stops at 20, and
        // nothing follows 40 because no movement reading lies after 30.
        assertEquals(Arrays.asList("MOVEMENT[0,20)", "IDLE[20,40)", "IDLE[25,35)"),
                modes(process(Arrays.asList(idle(20, 20), idle(25, 10)), none)));
        // Idle that starts before the window start is kept with negative minutes, and movement
        // begins at 10, where the first idle period ends.
        assertEquals(Arrays.asList("IDLE[-10,10)", "IDLE[-5,5)", "MOVEMENT[10,30)"),
                modes(process(Arrays.asList(idle(-10, 20), idle(-5, 10)), none)));
    }
}
