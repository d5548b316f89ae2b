/*
 * Fills the provider with a sleep goal, three nights of sleep segments, a nap, a sleep correction
 * and a timeline message, then checks the SleepSummary that SleepModel builds for each day.
 * Summaries are kept in the static SleepModel.cache, keyed by date; the tests check that later
 * loads reuse it and that loadDays fills it. Totals and scores follow from the inserted times
 * against the 500-minute goal.
 */
package com.fenrolor.cacao.sleep.model;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.fenrolor.cacao.AppComponent;
import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.datasync.provider.CacaoContract;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SleepModelTest {

    private static final LocalDate D10 = new LocalDate(2023, 6, 10);
    private static final LocalDate D11 = D10.plusDays(1);
    private static final LocalDate D12 = D10.plusDays(2);

    private ContentResolver resolver;
    private SleepModel model;

    @Before
    public void setUp() {
        // The cache is static and outlives each test, so a summary left by an earlier test would
        // hide the rows inserted here.
        SleepModel.cache.evictAll();
        AppComponent component = CacaoApplication.Companion.getComponent();
        resolver = component.context().getContentResolver();
        model = component.sleepModel();

        ContentValues goal = new ContentValues();
        // Dated before every test day, so this 500-minute goal applies to all of them.
        goal.put(CacaoContract.LeafGoal2.DATE, "2023-01-01");
        goal.put(CacaoContract.LeafGoal2.SLEEP_MINUTES, 500);
        resolver.insert(CacaoContract.LeafGoal2.CONTENT_URI, goal);
        // Night to D10: 8 h with 30 min awake, its deep part also recorded by a second source; its
        // first hour ends at midnight, before a range starting on D10.
        sleep(at(D10.minusDays(1), 23, 0), at(D10, 0, 0), 1, "a");
        sleep(at(D10, 0, 0), at(D10, 1, 0), 1, "a");
        sleep(at(D10, 1, 0), at(D10, 3, 0), 2, "a");
        // The same deep span from a second source; the 450-minute total below shows it is not
        // counted twice.
        sleep(at(D10, 1, 0), at(D10, 3, 0), 2, "b");
        sleep(at(D10, 3, 0), at(D10, 3, 30), 0, "a");
        sleep(at(D10, 3, 30), at(D10, 7, 0), 1, "a");
        ContentValues message = new ContentValues();
        // At 08:00 on D10, so it lands in D10's summary.
        message.put(CacaoContract.TimelineMessage2.TIME, at(D10, 8, 0).getMillis());
        message.put(CacaoContract.TimelineMessage2.TYPE, "SLEEP");
        message.put(CacaoContract.TimelineMessage2.TEXT, "Good night");
        resolver.insert(CacaoContract.TimelineMessage2.CONTENT_URI, message);
        // Night to D11: 8 h, plus a 1 h nap on D11.
        sleep(at(D10, 22, 30), at(D11, 6, 30), 1, "a");
        user(at(D11, 13, 0), at(D11, 14, 0), "NAP");
        // Night to D12: 7 h measured, corrected to 6 h.
        sleep(at(D11, 23, 0), at(D12, 6, 0), 1, "a");
        // The correction covers 00:00 to 06:00, 360 minutes, and replaces the 420 measured minutes
        // from 23:00 to 06:00.
        user(at(D12, 0, 0), at(D12, 6, 0), "SLEEP_CORRECTION");
    }

    @Test
    public void loadDayCountsTheNightAgainstTheGoal() {
        SleepSummary summary = model.loadDay(D10).toBlocking().single();

        // From 23:00 to 07:00 is 480 minutes; minus the 30 minutes at depth 0 gives 450, so the
        // segment ending at midnight is counted.
        assertEquals(450, summary.getTotalSleepMinutes());
        // 450 / 500 = 90%.
        assertEquals(90, summary.getScore());
        // Five spans once the duplicate "b" part joins its "a" twin: 23–00, 00–01, 01–03, 03–03:30
        // and 03:30–07.
        assertEquals(5, summary.getQualitySegments().size());
        // The message sent at 08:00 on D10.
        assertEquals(1, summary.getMessages().size());
    }

    @Test
    public void napAndCorrectionChangeTheDay() {
        SleepSummary withNap = model.loadDay(D11).toBlocking().single();
        SleepSummary corrected = model.loadDay(D12).toBlocking().single();

        // 22:30 to 06:30 is 480 minutes, plus the 60-minute nap, gives 540; that night counts
        // toward D11, not D10.
        assertEquals(540, withNap.getTotalSleepMinutes());
        // 540 / 500 would be 108, but the score stops at 100.
        assertEquals(100, withNap.getScore());
        assertEquals(360, corrected.getTotalSleepMinutes());
        // 360 / 500 = 72%.
        assertEquals(72, corrected.getScore());
    }

    @Test
    public void secondLoadDayComesFromTheCache() {
        SleepSummary first = model.loadDay(D10).toBlocking().single();
        // Every segment is removed, yet the second load returns the same object, so it never
        // queries again.
        resolver.delete(CacaoContract.SleepSegment2.CONTENT_URI, null, null);

        assertSame(first, model.loadDay(D10).toBlocking().single());
    }

    @Test
    public void loadDaysGivesOneSummaryPerDateInOrderAndFillsTheCache() {
        // Both ends are included, so D10 to D12 gives three summaries.
        List<SleepSummary> days = model.loadDays(D10, D12).toBlocking().single();

        assertEquals(3, days.size());
        long[] minutes = {450, 540, 360};
        for (int i = 0; i < 3; i++) {
            assertEquals(D10.plusDays(i), days.get(i).getDate());
            assertEquals(minutes[i], days.get(i).getTotalSleepMinutes());
            // Each summary is also put in the cache under its own date.
            assertSame(days.get(i), SleepModel.cache.get(days.get(i).getDate()));
        }
    }

    @Test
    public void dayWithoutDataGivesAnEmptySummary() {
        // No rows exist for 1 July; the goal does exist, but the score is still 0.
        SleepSummary summary = model.loadDay(new LocalDate(2023, 7, 1)).toBlocking().single();

        assertTrue(summary.isEmpty());
        assertEquals(0, summary.getTotalSleepMinutes());
        assertEquals(0, summary.getScore());
        assertTrue(summary.getQualitySegments().isEmpty());
    }

    /**
     * Takes the date's local start of day and sets the given hour and minute.
     */
    private static DateTime at(LocalDate date, int hour, int minute) {
        return date.toDateTimeAtStartOfDay().withTime(hour, minute, 0, 0);
    }

    /**
     * Stores one sleep segment with times in epoch millis, a depth and a source id.
     */
    private void sleep(DateTime start, DateTime end, int depth, String source) {
        ContentValues values = new ContentValues();
        values.put(CacaoContract.SleepSegment2.START, start.getMillis());
        values.put(CacaoContract.SleepSegment2.END, end.getMillis());
        values.put(CacaoContract.SleepSegment2.DEPTH, depth);
        values.put(CacaoContract.SleepSegment2.SOURCE_ID, source);
        resolver.insert(CacaoContract.SleepSegment2.CONTENT_URI, values);
    }

    /**
     * Stores one user segment; type is the kind's name, such as "NAP" or "SLEEP_CORRECTION".
     */
    private void user(DateTime start, DateTime end, String type) {
        ContentValues values = new ContentValues();
        values.put(CacaoContract.UserSegment2.START, start.getMillis());
        values.put(CacaoContract.UserSegment2.END, end.getMillis());
        values.put(CacaoContract.UserSegment2.TYPE, type);
        resolver.insert(CacaoContract.UserSegment2.CONTENT_URI, values);
    }
}
