/*
 * MovementSegments stored in CacaoContract.MovementSegment2, oldest first.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.MovementSegment2;
import com.fenrolor.cacao.model.MovementSegment;

import org.joda.time.DateTime;

import java.util.List;

import rx.Observable;

/**
 * Reads the stored movement segments that overlap a time span through the content resolver and
 * maps each matching row to a MovementSegment.
 */
public class MovementSegmentRepository {

    private final ContentResolver resolver;

    public MovementSegmentRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The segments overlapping [start, end): those starting before end and ending after start. */
    public Observable<List<MovementSegment>> get(DateTime start, DateTime end) {
        // The arguments are end first, then start, in the same order as the two ? placeholders,
        // both as epoch milliseconds. Both comparisons are strict, so a segment that only touches
        // the span is left out: with start at 02:00, a row ending at 02:00 fails END > start. Rows
        // are sorted by the START column.
        return CursorRows.query(resolver, MovementSegment2.CONTENT_URI,
                MovementSegment2.START + " < ? AND " + MovementSegment2.END + " > ?",
                new String[]{String.valueOf(end.getMillis()), String.valueOf(start.getMillis())},
                MovementSegment2.START, MovementSegmentRepository::segment);
    }

    /**
     * Reads the cursor's current row by column name, taking the movement count from MOVEMENTS.
     */
    private static MovementSegment segment(Cursor cursor) {
        return new MovementSegment(CursorRows.getDateTime(cursor, MovementSegment2.START),
                CursorRows.getDateTime(cursor, MovementSegment2.END),
                CursorRows.getInt(cursor, MovementSegment2.MOVEMENTS),
                CursorRows.getString(cursor, MovementSegment2.SOURCE_ID));
    }
}
