/*
 * StepSegments stored in CacaoContract.StepSegment2, oldest first.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.StepSegment2;
import com.fenrolor.cacao.model.StepSegment;

import org.joda.time.DateTime;

import java.util.List;

import rx.Observable;

/**
 * Reads the stored step segments that overlap a time span and maps each matching row to a
 * StepSegment.
 */
public class StepSegmentRepository {

    private final ContentResolver resolver;

    public StepSegmentRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The segments overlapping [start, end): those starting before end and ending after start. */
    public Observable<List<StepSegment>> get(DateTime start, DateTime end) {
        // The argument order (end, then start) matches the placeholders. Touching segments are
        // excluded: a minute ending exactly at start fails END > start. Rows are sorted by START.
        return CursorRows.query(resolver, StepSegment2.CONTENT_URI,
                StepSegment2.START + " < ? AND " + StepSegment2.END + " > ?",
                new String[]{String.valueOf(end.getMillis()), String.valueOf(start.getMillis())},
                StepSegment2.START, StepSegmentRepository::segment);
    }

    /**
     * Builds the segment from the current row, taking the step count from the STEPS column.
     */
    private static StepSegment segment(Cursor cursor) {
        return new StepSegment(CursorRows.getDateTime(cursor, StepSegment2.START),
                CursorRows.getDateTime(cursor, StepSegment2.END),
                CursorRows.getInt(cursor, StepSegment2.STEPS),
                CursorRows.getString(cursor, StepSegment2.SOURCE_ID));
    }
}
