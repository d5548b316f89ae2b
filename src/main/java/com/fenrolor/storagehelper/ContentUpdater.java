/*
 * Sets column values on the rows of a content URI that the where clause picks; without a where
 * clause it updates every row of the URI.
 */
package com.fenrolor.storagehelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public class ContentUpdater {

    private final ContentValues values = new ContentValues();
    private WhereClause where;

    /** Integer and Long values are stored as numbers, anything else as its string form. */
    public ContentUpdater set(String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Long || value instanceof Integer) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
        return this;
    }

    public ContentUpdater where(WhereClause where) {
        this.where = where;
        return this;
    }

    /** Returns the number of rows updated. */
    public int updateUri(ContentResolver resolver, Uri uri) {
        return where == null
                ? resolver.update(uri, values, null, null)
                : resolver.update(uri, values, where.getSelection(), where.getSelectionArgs());
    }
}
