/*
 * Reads the stored periods (Period2) and pregnancies (UserState) through the ContentResolver.
 * getDataObservable and getSettingsObservable each emit one value built from the current rows and
 * complete. savePeriodStart stores a new period start unless the date falls inside a stored period
 * or a stored pregnancy, in which case it throws FertilityValidationError.
 */
package com.fenrolor.cacao.fertility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.fertility.pregnancy.model.FertilityValidationError;
import com.fenrolor.cacao.fertility.pregnancy.model.PregnancyModel;
import com.fenrolor.cacao.model.UserState;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Holds only the resolver, so every call queries the provider again and sees the rows as they are
 * at that moment; nothing is cached between calls.
 */
public class FertilityManager {

    /**
     * Used when no stored period has a known end, both for the settings and for the assumed length
     * of open-ended periods in savePeriodStart.
     */
    static final int DEFAULT_PERIOD_LENGTH = 5;

    private final ContentResolver contentResolver;

    public FertilityManager(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public Observable<FertilityCalculator> getDataObservable() {
        // defer runs the query at each subscription rather than when the observable is built, so a
        // later subscriber sees periods saved in between.
        return Observable.defer(() -> Observable.just(new FertilityCalculator(periodStarts(loadPeriods()))));
    }

    public Observable<FertilitySettings> getSettingsObservable() {
        // enabled is true as soon as one period row exists; with one start the cycle length is
        // still the default 28, since averageCycleLength needs two.
        return Observable.defer(() -> {
            List<Period> periods = loadPeriods();
            return Observable.just(new FertilitySettings(
                    FertilityCalculator.averageCycleLength(periodStarts(periods)),
                    averagePeriodLength(periods),
                    !periods.isEmpty()));
        });
    }

    /**
     * Stores a period starting on the date (end unknown), pending upload.
     *
     * @throws FertilityValidationError OVERLAP_PERIOD when the date is inside a stored period,
     *                                  OVERLAP_PREGNANCY when it is inside a stored pregnancy
     */
    public void savePeriodStart(LocalDate date) throws FertilityValidationError {
        // The period length is computed once up front and applied to every period whose end is
        // unknown.
        List<Period> periods = loadPeriods();
        int periodLength = averagePeriodLength(periods);
        for (Period period : periods) {
            // An open period is assumed to span the average length, both ends counted: with length
            // 5, a period starting on day D covers D to D+4.
            LocalDate end = period.end != null ? period.end : period.start.plusDays(periodLength - 1);
            // Inclusive on both sides, so a date equal to a period's start or its end is refused
            // too.
            if (!date.isBefore(period.start) && !date.isAfter(end)) {
                throw new FertilityValidationError(FertilityValidationError.OVERLAP_PERIOD);
            }
        }
        // Runs only after every period passed, so a date inside both a period and a pregnancy is
        // reported as OVERLAP_PERIOD.
        for (PregnancyModel pregnancy : loadPregnancies()) {
            if (pregnancy.containsDate(date)) {
                throw new FertilityValidationError(FertilityValidationError.OVERLAP_PREGNANCY);
            }
        }

        ContentValues values = new ContentValues();
        // With no stored user the row is inserted without USER_ID.
        Long ownerId = ownerId();
        if (ownerId != null) {
            values.put(CacaoContract.Period2.USER_ID, ownerId);
        }
        // Joda's LocalDate.toString gives ISO yyyy-MM-dd, the same text parseDate reads back with
        // LocalDate.parse.
        values.put(CacaoContract.Period2.START_DATE, date.toString());
        values.putNull(CacaoContract.Period2.END_DATE);
        values.put(CacaoContract.Period2.SYNC_STATUS, CacaoContract.SyncStatus.PENDING_UPLOAD);
        contentResolver.insert(CacaoContract.Period2.CONTENT_URI, values);
    }

    /**
     * Keeps the order of the given list, which from loadPeriods is ascending by start.
     */
    private static List<LocalDate> periodStarts(List<Period> periods) {
        List<LocalDate> starts = new ArrayList<>();
        for (Period period : periods) {
            starts.add(period.start);
        }
        return starts;
    }

    /**
     * Average length in days (both ends counted) of the periods whose end is known.
     */
    private static int averagePeriodLength(List<Period> periods) {
        // Periods without an end are left out of both the sum and the count.
        int days = 0;
        int count = 0;
        for (Period period : periods) {
            if (period.end != null) {
                // Plus one because daysBetween excludes the last day: a start and end three days
                // apart make a 4-day period.
                days += Days.daysBetween(period.start, period.end).getDays() + 1;
                count++;
            }
        }
        // Rounds half up: periods of 4 and 5 days sum to 9, 9/2 = 4.5, giving 5.
        return count == 0 ? DEFAULT_PERIOD_LENGTH : Math.round((float) days / count);
    }

    private List<Period> loadPeriods() {
        List<Period> periods = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the start, 1 the end.
        Cursor cursor = contentResolver.query(CacaoContract.Period2.CONTENT_URI,
                new String[]{CacaoContract.Period2.START_DATE, CacaoContract.Period2.END_DATE},
                null, null, CacaoContract.Period2.START_DATE);
        // A null cursor is treated as no periods, which yields the default lengths and disabled
        // settings.
        if (cursor == null) {
            return periods;
        }
        try {
            while (cursor.moveToNext()) {
                periods.add(new Period(parseDate(cursor, 0), parseDate(cursor, 1)));
            }
        } finally {
            cursor.close();
        }
        return periods;
    }

    private List<PregnancyModel> loadPregnancies() {
        List<PregnancyModel> pregnancies = new ArrayList<>();
        // Only rows whose TYPE equals the PREGNANT constant's name are read.
        Cursor cursor = contentResolver.query(CacaoContract.UserState.CONTENT_URI,
                new String[]{CacaoContract.UserState.START_DATE, CacaoContract.UserState.EXPECTED_END_DATE,
                        CacaoContract.UserState.REAL_END_DATE},
                CacaoContract.UserState.TYPE + " = ?", new String[]{UserState.UserStateType.PREGNANT.name()}, null);
        if (cursor == null) {
            return pregnancies;
        }
        try {
            while (cursor.moveToNext()) {
                LocalDate start = parseDate(cursor, 0);
                LocalDate expectedEnd = parseDate(cursor, 1);
                LocalDate realEnd = parseDate(cursor, 2);
                UserState userState = new UserState();
                userState.setUserStateType(UserState.UserStateType.PREGNANT);
                userState.setStartDate(start.toDate());
                userState.setExpectedEndDate(expectedEnd.toDate());
                // The real end may be absent, so it is converted only when present.
                userState.setRealEndDate(realEnd != null ? realEnd.toDate() : null);
                pregnancies.add(PregnancyModel.create(start, userState));
            }
        } finally {
            cursor.close();
        }
        return pregnancies;
    }

    /**
     * Local id of the stored user (the signed-in one), or null when none is stored yet.
     */
    private Long ownerId() {
        // Ordered by _ID, so if several user rows exist the lowest id is taken.
        Cursor cursor = contentResolver.query(CacaoContract.User2.CONTENT_URI,
                new String[]{CacaoContract.User2._ID}, null, null, CacaoContract.User2._ID);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A null column becomes a null date instead of a parse error.
     */
    private static LocalDate parseDate(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : LocalDate.parse(cursor.getString(column));
    }

    /**
     * end is null while the period's end is not known; start comes from START_DATE.
     */
    private static final class Period {
        final LocalDate start;
        final LocalDate end;

        Period(LocalDate start, LocalDate end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Cycle settings derived from the stored periods: the average cycle and period lengths
     * (defaults 28 and 5), and whether cycle tracking is in use (any period stored).
     */
    public static class FertilitySettings {

        private final int cycleLength;
        private final int periodLength;
        private final boolean enabled;

        public FertilitySettings(int cycleLength, int periodLength, boolean enabled) {
            this.cycleLength = cycleLength;
            this.periodLength = periodLength;
            this.enabled = enabled;
        }

        public int getCycleLength() {
            return cycleLength;
        }

        public int getPeriodLength() {
            return periodLength;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Compares the same three fields that hashCode mixes, so equal settings hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof FertilitySettings)) {
                return false;
            }
            FertilitySettings that = (FertilitySettings) o;
            return cycleLength == that.cycleLength && periodLength == that.periodLength && enabled == that.enabled;
        }

        @Override
        public int hashCode() {
            // For 28, 5 and enabled: (28*31 + 5)*31 + 1 = 873*31 + 1 = 27064.
            return (cycleLength * 31 + periodLength) * 31 + (enabled ? 1 : 0);
        }

        @Override
        public String toString() {
            return "FertilitySettings{cycleLength=" + cycleLength + ", periodLength=" + periodLength
                    + ", enabled=" + enabled + "}";
        }
    }
}
