/*
 * A selection for a ContentResolver call: SQL with ? placeholders plus the argument strings that
 * fill them, in order.
 */
package com.fenrolor.storagehelper;

public final class WhereClause {

    private final String selection;
    private final String[] selectionArgs;

    private WhereClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /** Rows whose column equals the value ("column = ?"). */
    public static WhereClause equalTo(String column, Object value) {
        return new WhereClause(column + " = ?", new String[]{String.valueOf(value)});
    }

    /** Rows whose column holds the value; the same "column = ?" test as equalTo. */
    public static WhereClause matchesValue(String column, Object value) {
        return equalTo(column, value);
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }
}
