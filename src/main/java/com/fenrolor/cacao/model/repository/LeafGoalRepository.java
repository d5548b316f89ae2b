/*
 * Goals stored in CacaoContract.LeafGoal2, oldest date first.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.LeafGoal2;
import com.fenrolor.cacao.model.LeafGoal;

import org.joda.time.LocalDate;

import java.util.List;

import rx.Observable;

/**
 * Reads goal rows through CursorRows and shapes each query with a QuerySpec that holds the
 * selection, arguments, sort order and fallback goal.
 */
public class LeafGoalRepository {

    /** The goal given when none is stored: 8 hours of sleep and 10000 steps, in force since 1970. */
    static final int DEFAULT_SLEEP_MINUTES = 480;
    static final int DEFAULT_STEPS = 10000;

    private final ContentResolver resolver;

    public LeafGoalRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The goals dated before the date; the default goal alone when there are none. */
    public static QuerySpec<LeafGoal> allBeforeDateOrDefault(LocalDate date) {
        // A new default goal is built on every call, so changing one caller's default does not
        // affect another's.
        LeafGoal defaultGoal = new LeafGoal();
        defaultGoal.setDate(new LocalDate(1970, 1, 1));
        defaultGoal.setSleepMinutes(DEFAULT_SLEEP_MINUTES);
        defaultGoal.setSteps(DEFAULT_STEPS);
        // DATE is compared as text against LocalDate.toString(), which gives the fixed-width
        // yyyy-MM-dd form, so text order matches date order; for example "2016-03-01" <
        // "2016-03-15". The comparison is strict, so a goal dated on the given date is left out.
        // Sorting by DATE with no direction gives ascending order.
        return new QuerySpec<>(LeafGoal2.DATE + " < ?", new String[]{date.toString()},
                LeafGoal2.DATE, defaultGoal);
    }

    public Observable<List<LeafGoal>> query(QuerySpec<LeafGoal> spec) {
        // The mapped rows are passed through the spec's orDefault before they reach subscribers.
        return CursorRows.query(resolver, LeafGoal2.CONTENT_URI, spec.selection, spec.selectionArgs,
                spec.sortOrder, LeafGoalRepository::goal)
                .map(spec::orDefault);
    }

    private static LeafGoal goal(Cursor cursor) {
        LeafGoal goal = new LeafGoal();
        goal.setId(CursorRows.getLong(cursor, LeafGoal2._ID));
        goal.setServerId(CursorRows.getString(cursor, LeafGoal2.SERVER_ID));
        goal.setDate(CursorRows.getLocalDate(cursor, LeafGoal2.DATE));
        // Through CursorRows.getInt, a NULL in the sleep or step column reads as 0 rather than
        // failing, while the id and server id may come back null.
        goal.setSleepMinutes(CursorRows.getInt(cursor, LeafGoal2.SLEEP_MINUTES));
        goal.setSteps(CursorRows.getInt(cursor, LeafGoal2.STEPS));
        return goal;
    }
}
