/*
 * Deletes the rows of a content URI that the where clause picks; without a where clause it
 * deletes every row of the URI.
 */
package com.fenrolor.storagehelper;

import android.content.ContentResolver;
import android.net.Uri;

public class Deleter {

    private WhereClause where;

    public Deleter where(WhereClause where) {
        this.where = where;
        return this;
    }

    /** Returns the number of rows deleted. */
    public int deleteUri(ContentResolver resolver, Uri uri) {
        return where == null
                ? resolver.delete(uri, null, null)
                : resolver.delete(uri, where.getSelection(), where.getSelectionArgs());
    }
}
