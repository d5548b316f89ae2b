/*
 * Tiny helpers for Rx queries: a sink for values that are deliberately unused and a null check
 * usable as a filter.
 */
package com.fenrolor.cacao.util.query;

public final class QueryUtils {

    private QueryUtils() {
    }

    /**
     * Takes a value and does nothing with it.
     */
    public static <T> void ignore(T value) {
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }
}
