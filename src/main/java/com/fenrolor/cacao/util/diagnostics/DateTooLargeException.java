/*
 * IllegalStateException that keeps the start and end strings passed with the message; both fields
 * are private and this class has no getters for them.
 */
package com.fenrolor.cacao.util.diagnostics;

public class DateTooLargeException extends IllegalStateException {

    private String start;
    private String end;

    public DateTooLargeException(String start, String end, String message) {
        super(message);
        this.start = start;
        this.end = end;
    }
}
