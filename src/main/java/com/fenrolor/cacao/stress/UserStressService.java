/*
 * The user's stress measures stored in CacaoContract.StressMeasure2, summed up per day.
 */
package com.fenrolor.cacao.stress;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.StressMeasure2;
import com.fenrolor.cacao.model.repository.CursorRows;

import org.joda.time.LocalDate;

import rx.Observable;

public class UserStressService {

    private final ContentResolver resolver;

    public UserStressService(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Emits the summary of the measures timed on the date (none: an empty summary), then completes.
     */
    public Observable<StressSummary> loadSummary(LocalDate date) {
        long start = date.toDateTimeAtStartOfDay().getMillis();
        long end = date.plusDays(1).toDateTimeAtStartOfDay().getMillis();
        return CursorRows.query(resolver, StressMeasure2.CONTENT_URI,
                StressMeasure2.TIME + " >= ? AND " + StressMeasure2.TIME + " < ?",
                new String[]{String.valueOf(start), String.valueOf(end)},
                StressMeasure2.TIME, UserStressService::value)
                .map(StressSummary::new);
    }

    private static Integer value(Cursor cursor) {
        return CursorRows.getInt(cursor, StressMeasure2.VALUE);
    }
}
