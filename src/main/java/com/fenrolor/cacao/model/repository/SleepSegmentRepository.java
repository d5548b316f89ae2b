/*
 * SleepSegments stored in CacaoContract.SleepSegment2, oldest first.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.SleepSegment2;
import com.fenrolor.cacao.model.SleepSegment;

import org.joda.time.DateTime;

import java.util.List;

import rx.Observable;

/**
 * Reads the stored sleep segments that overlap a time span and maps each matching row to a
 * SleepSegment carrying its depth.
 */
public class SleepSegmentRepository {

    private final ContentResolver resolver;

    public SleepSegmentRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The segments overlapping [start, end): those starting before end and ending after start. */
    public Observable<List<SleepSegment>> get(DateTime start, DateTime end) {
        // The end millis fill the first placeholder and the start millis the second. Because both
        // tests are strict, a segment from 23:00 to 00:00 is not returned for a span starting at
        // 00:00. Rows are sorted by START.
        return CursorRows.query(resolver, SleepSegment2.CONTENT_URI,
                SleepSegment2.START + " < ? AND " + SleepSegment2.END + " > ?",
                new String[]{String.valueOf(end.getMillis()), String.valueOf(start.getMillis())},
                SleepSegment2.START, SleepSegmentRepository::segment);
    }

    /**
     * Builds the segment from the current row, taking the depth from the DEPTH column as an int.
     */
    private static SleepSegment segment(Cursor cursor) {
        return new SleepSegment(CursorRows.getDateTime(cursor, SleepSegment2.START),
                CursorRows.getDateTime(cursor, SleepSegment2.END),
                CursorRows.getInt(cursor, SleepSegment2.DEPTH),
                CursorRows.getString(cursor, SleepSegment2.SOURCE_ID));
    }
}
