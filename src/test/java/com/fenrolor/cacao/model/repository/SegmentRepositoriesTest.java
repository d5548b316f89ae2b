/*
 * Fills the sleep, step, movement and user segment tables and a leaf goal table through the
 * provider, then checks the time-range queries of each segment repository and the date query of
 * LeafGoalRepository. It pins down which segments count as overlapping a range, and what comes
 * back when no goal lies before a date.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.model.LeafGoal;
import com.fenrolor.cacao.model.SleepSegment;
import com.fenrolor.cacao.model.UserSegment;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SegmentRepositoriesTest {

    /**
     * The Robolectric application's resolver, so each insert reaches the app's provider.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Local midnight on 10 March 2024; END is the next midnight.
     */
    private static final DateTime START = new DateTime(2024, 3, 10, 0, 0);
    private static final DateTime END = START.plusDays(1);

    /**
     * Writes one segment with start and end in epoch millis, plus one extra column stored as a
     * string.
     */
    private void segment(Uri uri, DateTime start, DateTime end, String column, Object value) {
        ContentValues values = new ContentValues();
        values.put("start", start.getMillis());
        values.put("end", end.getMillis());
        values.put(column, String.valueOf(value));
        resolver.insert(uri, values);
    }

    @Test
    public void segmentsOverlappingTheRangeComeBackByType() {
        // Before the range, across its start, inside it, and from its end on.
        segment(CacaoContract.SleepSegment2.CONTENT_URI, START.minusHours(3), START.minusHours(1), "depth", 1);
        // This segment starts before START and ends after it; it comes back with its own bounds,
        // not cut to the range.
        segment(CacaoContract.SleepSegment2.CONTENT_URI, START.minusHours(1), START.plusHours(1), "depth", 2);
        segment(CacaoContract.SleepSegment2.CONTENT_URI, START.plusHours(2), START.plusHours(3), "depth", 0);
        // It starts exactly at END and is left out, so a segment starting on the range end does
        // not overlap.
        segment(CacaoContract.SleepSegment2.CONTENT_URI, END, END.plusHours(1), "depth", 1);
        segment(CacaoContract.StepSegment2.CONTENT_URI, START.plusHours(5), START.plusHours(6), "steps", 300);
        // The only movement segment lies wholly after END, so the movement query below is empty.
        segment(CacaoContract.MovementSegment2.CONTENT_URI, END.plusHours(1), END.plusHours(2), "movements", 4);
        segment(CacaoContract.UserSegment2.CONTENT_URI, START.plusHours(1), START.plusHours(2), "type", "NAP");
        segment(CacaoContract.UserSegment2.CONTENT_URI, START.plusHours(3), START.plusHours(4), "type", "SLEEP_CORRECTION");

        // Only the two overlapping sleep segments come back, in start order, with a null source,
        // since none was inserted.
        assertEquals(Arrays.asList(
                new SleepSegment(START.minusHours(1), START.plusHours(1), 2, null),
                new SleepSegment(START.plusHours(2), START.plusHours(3), 0, null)),
                new SleepSegmentRepository(resolver).get(START, END).toBlocking().single());
        // The steps value, stored as the string "300", reads back as the number 300.
        assertEquals(300, new StepSegmentRepository(resolver).get(START, END).toBlocking().single().get(0).getSteps());
        assertEquals(0, new MovementSegmentRepository(resolver).get(START, END).toBlocking().single().size());

        UserSegmentRepository user = new UserSegmentRepository(resolver);
        // getNaps keeps only NAP rows, so the SLEEP_CORRECTION row in the range is left out.
        assertEquals(Arrays.asList(new UserSegment(START.plusHours(1), START.plusHours(2), UserSegment.Type.NAP, null)),
                user.getNaps(START, END).toBlocking().single());
        assertEquals(UserSegment.Type.SLEEP_CORRECTION,
                user.getOnlySleepCorrections(START, END).toBlocking().single().get(0).getType());
        // No rows of this kind were inserted, so the list is empty.
        assertEquals(0, user.getOnlyLeafPositions(START, END).toBlocking().single().size());
    }

    @Test
    public void goalsBeforeTheDateOrTheDefault() {
        // Two goals of 8000 steps, on 1 March and on 10 March.
        for (String date : new String[]{"2024-03-01", "2024-03-10"}) {
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("steps", 8000);
            resolver.insert(CacaoContract.LeafGoal2.CONTENT_URI, values);
        }
        LeafGoalRepository goals = new LeafGoalRepository(resolver);

        // The 10 March row is not "before" 10 March, so only the 1 March goal comes back.
        List<LeafGoal> before = goals.query(LeafGoalRepository.allBeforeDateOrDefault(new LocalDate(2024, 3, 10)))
                .toBlocking().single();
        assertEquals(1, before.size());
        assertEquals(new LocalDate(2024, 3, 1), before.get(0).getDate());
        assertEquals(8000, before.get(0).getSteps());

        // Nothing lies before 1 March, so one default goal with DEFAULT_STEPS comes back instead
        // of an empty list.
        List<LeafGoal> none = goals.query(LeafGoalRepository.allBeforeDateOrDefault(new LocalDate(2024, 3, 1)))
                .toBlocking().single();
        assertEquals(1, none.size());
        assertEquals(LeafGoalRepository.DEFAULT_STEPS, none.get(0).getSteps());
    }
}
