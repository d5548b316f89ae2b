/*
 * Segments the user marked, stored in CacaoContract.UserSegment2, read one type at a time,
 * oldest first.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.UserSegment2;
import com.fenrolor.cacao.model.UserSegment;

import org.joda.time.DateTime;

import java.util.List;

import rx.Observable;

/**
 * One table holds several kinds of user-marked segments, told apart by the TYPE column. Each
 * public getter fixes one type and passes the span on to get.
 */
public class UserSegmentRepository {

    private final ContentResolver resolver;

    public UserSegmentRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Only the SLEEP_CORRECTION rows that overlap the span.
     */
    public Observable<List<UserSegment>> getOnlySleepCorrections(DateTime start, DateTime end) {
        return get(UserSegment.Type.SLEEP_CORRECTION, start, end);
    }

    /**
     * Only the LEAF_POSITION rows that overlap the span.
     */
    public Observable<List<UserSegment>> getOnlyLeafPositions(DateTime start, DateTime end) {
        return get(UserSegment.Type.LEAF_POSITION, start, end);
    }

    /**
     * Only the NAP rows that overlap the span.
     */
    public Observable<List<UserSegment>> getNaps(DateTime start, DateTime end) {
        return get(UserSegment.Type.NAP, start, end);
    }

    /** The segments of the type overlapping [start, end). */
    private Observable<List<UserSegment>> get(UserSegment.Type type, DateTime start, DateTime end) {
        // The type is stored and matched by its enum name. The arguments run type, end millis,
        // start millis, in the order of the three placeholders. The strict < and > leave out
        // segments that only touch the span. Rows are sorted by START.
        return CursorRows.query(resolver, UserSegment2.CONTENT_URI,
                UserSegment2.TYPE + " = ? AND " + UserSegment2.START + " < ? AND " + UserSegment2.END + " > ?",
                new String[]{type.name(), String.valueOf(end.getMillis()), String.valueOf(start.getMillis())},
                UserSegment2.START, UserSegmentRepository::segment);
    }

    /**
     * Type.valueOf throws IllegalArgumentException for a name that is not a Type constant. The
     * rows reaching here matched type.name() in the selection, so their TYPE is such a name. VALUE
     * is kept as the raw string.
     */
    private static UserSegment segment(Cursor cursor) {
        return new UserSegment(CursorRows.getDateTime(cursor, UserSegment2.START),
                CursorRows.getDateTime(cursor, UserSegment2.END),
                UserSegment.Type.valueOf(CursorRows.getString(cursor, UserSegment2.TYPE)),
                CursorRows.getString(cursor, UserSegment2.VALUE));
    }
}
