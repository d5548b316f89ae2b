/*
 * Reads rows of a CacaoContract URI into objects, and the column values the tables hold. A query
 * runs when subscribed, emits the list of mapped rows once (empty when no row matches) and
 * completes.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class CursorRows {

    private CursorRows() {
    }

    public static <T> Observable<List<T>> query(ContentResolver resolver, Uri uri, String selection,
                                                String[] selectionArgs, String sortOrder,
                                                Func1<Cursor, T> mapper) {
        return Observable.fromCallable(() -> {
            List<T> items = new ArrayList<>();
            try (Cursor cursor = resolver.query(uri, null, selection, selectionArgs, sortOrder)) {
                while (cursor.moveToNext()) {
                    items.add(mapper.call(cursor));
                }
            }
            return items;
        });
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /** A NULL column reads as 0. */
    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /** A 0/1 column; NULL reads as false. */
    public static boolean getBoolean(Cursor cursor, String column) {
        return getInt(cursor, column) != 0;
    }

    /** An epoch-millis column, in the default time zone. */
    public static DateTime getDateTime(Cursor cursor, String column) {
        Long millis = getLong(cursor, column);
        return millis == null ? null : new DateTime(millis);
    }

    /** A yyyy-MM-dd text column. */
    public static LocalDate getLocalDate(Cursor cursor, String column) {
        String date = getString(cursor, column);
        return date == null ? null : LocalDate.parse(date);
    }
}
