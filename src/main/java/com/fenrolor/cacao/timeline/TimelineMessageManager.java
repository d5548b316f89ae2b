/*
 * Timeline messages stored in CacaoContract.TimelineMessage2, read by type and day range.
 */
package com.fenrolor.cacao.timeline;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.TimelineMessage2;
import com.fenrolor.cacao.model.UserTimelineMessage;
import com.fenrolor.cacao.model.repository.CursorRows;

import org.joda.time.LocalDate;

import java.util.List;

import rx.Observable;

public class TimelineMessageManager {

    /**
     * Every query goes through this resolver, which the caller passes in and the manager keeps.
     */
    private final ContentResolver resolver;

    public TimelineMessageManager(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The messages of the type timed on any day from `from` to `to`, both days included, oldest
     * first.
     */
    public Observable<List<UserTimelineMessage>> loadTimelineMessages(UserTimelineMessage.LeafMessageType type,
                                                                      LocalDate from, LocalDate to) {
        // Midnight at the start of `from`; toDateTimeAtStartOfDay without a zone uses the default
        // time zone.
        long start = from.toDateTimeAtStartOfDay().getMillis();
        // An exclusive bound at midnight after `to`, so a message at 23:59 on `to` is included;
        // with from equal to to, the window is that one day.
        long end = to.plusDays(1).toDateTimeAtStartOfDay().getMillis();
        // The type is matched by its enum name, the same string message parses back with valueOf,
        // and TIME is the sort order.
        return CursorRows.query(resolver, TimelineMessage2.CONTENT_URI,
                TimelineMessage2.TYPE + " = ? AND " + TimelineMessage2.TIME + " >= ? AND "
                        + TimelineMessage2.TIME + " < ?",
                new String[]{type.name(), String.valueOf(start), String.valueOf(end)},
                TimelineMessage2.TIME, TimelineMessageManager::message);
    }

    private static UserTimelineMessage message(Cursor cursor) {
        UserTimelineMessage message = new UserTimelineMessage();
        message.setId(CursorRows.getLong(cursor, TimelineMessage2._ID));
        message.setTime(CursorRows.getDateTime(cursor, TimelineMessage2.TIME));
        // valueOf throws IllegalArgumentException for a stored name that is not a LeafMessageType
        // constant, so such a row fails the mapping.
        message.setType(UserTimelineMessage.LeafMessageType.valueOf(
                CursorRows.getString(cursor, TimelineMessage2.TYPE)));
        message.setText(CursorRows.getString(cursor, TimelineMessage2.TEXT));
        return message;
    }
}
