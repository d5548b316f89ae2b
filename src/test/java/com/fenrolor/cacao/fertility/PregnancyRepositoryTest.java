/*
 * Runs PregnancyRepository and FertilityManager over a Robolectric content resolver seeded with
 * two periods, and checks pregnancies derived four ways and the overlaps savePeriodStart refuses.
 * Each pregnancy is compared by its start, the user state's start and real end, and the expected
 * end.
 */
package com.fenrolor.cacao.fertility;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.fertility.pregnancy.model.FertilityValidationError;
import com.fenrolor.cacao.fertility.pregnancy.model.PregnancyModel;
import com.fenrolor.cacao.fertility.pregnancy.model.PregnancyRepository;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PregnancyRepositoryTest {

    private ContentResolver resolver;
    private FertilityManager manager;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        manager = new FertilityManager(resolver);
        // Two stored periods 30 days apart: cycle length 30, period length 5.
        addPeriod("2024-01-01", "2024-01-05");
        addPeriod("2024-01-31", "2024-02-04");
    }

    private void addPeriod(String start, String end) {
        ContentValues values = new ContentValues();
        values.put(CacaoContract.Period2.START_DATE, start);
        values.put(CacaoContract.Period2.END_DATE, end);
        resolver.insert(CacaoContract.Period2.CONTENT_URI, values);
    }

    /**
     * User-state dates are Date values; this drops the time of day and passes null through, for a
     * real end not yet set.
     */
    private static LocalDate day(Date date) {
        return date == null ? null : new LocalDate(date);
    }

    private static void assertPregnancy(PregnancyModel p, String start, String stateStart, String expectedEnd,
            String realEnd) {
        assertEquals(LocalDate.parse(start), p.getStart());
        assertEquals(LocalDate.parse(stateStart), day(p.getUserState().getStartDate()));
        assertEquals(LocalDate.parse(expectedEnd), p.getExpectedEndDate());
        assertEquals(realEnd == null ? null : LocalDate.parse(realEnd), day(p.getUserState().getRealEndDate()));
    }

    @Test
    public void repositoryComputesPregnanciesFromStoredPeriods() {
        // From the end date, the state starts at the last period start 2024-01-31 and both ends
        // are the given 2024-11-01; the next start is 2024-01-31 plus the 30-day cycle,
        // 2024-03-01, and conception falls 14 days before it.
        PregnancyRepository repository = new PregnancyRepository(manager);
        LocalDate end = new LocalDate(2024, 11, 1);          // end - 266 = 2024-02-09
        LocalDate date = new LocalDate(2024, 2, 10);
        // Last start on or before 2024-02-09/10 is 2024-01-31, next start 2024-03-01, conception 2024-02-16.

        assertPregnancy(repository.findPregnancies(end).toBlocking().single(),
                "2024-02-16", "2024-01-31", "2024-11-01", "2024-11-01");
        // From the cycle, the state starts 266 days before the end and has no real end yet.
        assertPregnancy(repository.findPregnanciesFromCycle(end).toBlocking().single(),
                "2024-02-16", "2024-02-09", "2024-11-01", null);
        // From a start of 2024-02-10, the state starts on it and the expected end is 266 days
        // later, 2024-11-02; conception stays 2024-02-16 because 2024-01-31 is still the last
        // start.
        assertPregnancy(repository.findPregnanciesFromStart(date).toBlocking().single(),
                "2024-02-16", "2024-02-10", "2024-11-02", null);
        // Taking 2024-02-10 as ovulation, it becomes the pregnancy start and the expected end is
        // 280 days later, 2024-11-16; the state starts on the cycle's conception date, 2024-02-16.
        assertPregnancy(repository.findPregnanciesFromOvulation(date).toBlocking().single(),
                "2024-02-10", "2024-02-16", "2024-11-16", null);
    }

    /**
     * Passes only if savePeriodStart throws FertilityValidationError with this error type; a save
     * that goes through fails the test.
     */
    private void assertRefused(LocalDate date, int errorType) {
        try {
            manager.savePeriodStart(date);
            fail("saved " + date);
        } catch (FertilityValidationError e) {
            assertEquals(errorType, e.getErrorType());
        }
    }

    @Test
    public void savePeriodStartRefusesPregnancyAndOpenPeriodOverlaps() {
        ContentValues pregnancy = new ContentValues();
        pregnancy.put(CacaoContract.UserState.TYPE, "PREGNANT");
        pregnancy.put(CacaoContract.UserState.START_DATE, "2024-03-01");
        pregnancy.put(CacaoContract.UserState.EXPECTED_END_DATE, "2024-12-01");
        pregnancy.put(CacaoContract.UserState.REAL_END_DATE, "2024-11-20");
        resolver.insert(CacaoContract.UserState.CONTENT_URI, pregnancy);

        // 2024-06-01 lies between the pregnancy's start, 2024-03-01, and its real end, 2024-11-20.
        assertRefused(new LocalDate(2024, 6, 1), FertilityValidationError.OVERLAP_PREGNANCY);

        // A period with no end yet lasts the average period length (5 days).
        manager.savePeriodStart(new LocalDate(2024, 11, 25));
        // 2024-11-25 was accepted: it is after the real end 2024-11-20, though before the expected
        // end. Its open period covers 25 to 29 November, so the 29th overlaps and the 30th goes
        // through.
        assertRefused(new LocalDate(2024, 11, 29), FertilityValidationError.OVERLAP_PERIOD);
        manager.savePeriodStart(new LocalDate(2024, 11, 30));
    }
}
