/*
 * Checks that the sleep input values and screen keys built by builders or create methods compare
 * by value, and that SleepInput refuses to build without a start or an end.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import com.fenrolor.data.processor.models.LeafPosition;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

public class SleepInputValuesTest {

    /**
     * Start at 23:00 on 9 June and end at 07:00 the next day, one overnight span.
     */
    private static final DateTime START = new DateTime(2023, 6, 9, 23, 0);
    private static final DateTime END = new DateTime(2023, 6, 10, 7, 0);

    @Test
    public void sleepInputsBuildAndCompareByValue() {
        // Two inputs built from the same values, to test equality and hash codes.
        SleepInputService.SleepInput input = SleepInputService.SleepInput.builder()
                .setStart(START).setEnd(END).setPosition(LeafPosition.WRIST).build();
        SleepInputService.SleepInput same = SleepInputService.SleepInput.builder()
                .setStart(START).setEnd(END).setPosition(LeafPosition.WRIST).build();
        SleepInputService.SleepInputWithSource withSource = SleepInputService.SleepInputWithSource.builder()
                .setSourceId(7).setSleepInput(input).build();

        assertEquals(input, same);
        assertEquals(input.hashCode(), same.hashCode());
        // A null position is accepted at build time, and it makes the input differ from one with
        // WRIST.
        assertNotEquals(input, input.toBuilder().setPosition(null).build());
        // Swapping in an equal but separate input leaves the outer value equal, so it compares its
        // fields by value.
        assertEquals(withSource, withSource.toBuilder().setSleepInput(same).build());
        // Each create call makes a new object, and the equality shows the screens compare by their
        // arguments.
        assertEquals(SleepInputScreen.create(START, withSource, 1), SleepInputScreen.create(START, withSource, 1));
        assertEquals(NapInputScreen.create(START, 3), NapInputScreen.create(START, 3));
        // A null first argument and an empty list are accepted, and two such screens are still
        // equal.
        assertEquals(SleepOverviewScreen.create(null, Collections.emptyList()),
                SleepOverviewScreen.create(null, Collections.emptyList()));
    }

    @Test
    public void sleepInputRefusesMissingStartOrEnd() {
        try {
            // Without a start the build throws, and the message names only "start".
            SleepInputService.SleepInput.builder().setEnd(END).build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: start", e.getMessage());
        }
        try {
            // Without an end the message names only "end", so each check reports just the fields
            // that are missing.
            SleepInputService.SleepInput.builder().setStart(START).build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: end", e.getMessage());
        }
    }
}
