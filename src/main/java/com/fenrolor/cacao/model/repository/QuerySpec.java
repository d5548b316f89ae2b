/*
 * What a repository query picks: a selection with its ? arguments, an order, and the value given
 * when no row matches (none when null). Built by the repositories' static methods.
 */
package com.fenrolor.cacao.model.repository;

import java.util.Collections;
import java.util.List;

public final class QuerySpec<T> {

    final String selection;
    final String[] selectionArgs;
    final String sortOrder;
    final T defaultValue;

    QuerySpec(String selection, String[] selectionArgs, String sortOrder, T defaultValue) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.defaultValue = defaultValue;
    }

    /** The rows found, or the default alone when none were found and there is a default. */
    List<T> orDefault(List<T> rows) {
        return rows.isEmpty() && defaultValue != null ? Collections.singletonList(defaultValue) : rows;
    }
}
