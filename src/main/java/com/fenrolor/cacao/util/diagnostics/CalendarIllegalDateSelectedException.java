/*
 * Unchecked IllegalStateException that stores the int position passed with its message in a
 * package-visible field.
 */
package com.fenrolor.cacao.util.diagnostics;

public class CalendarIllegalDateSelectedException extends IllegalStateException {

    int position;

    public CalendarIllegalDateSelectedException(int position, String message) {
        super(message);
        this.position = position;
    }

}
