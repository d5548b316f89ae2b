/*
 * Rx error handler that casts each received object to Throwable and forwards it to the
 * ErrorReporter given to of; every call to of creates a new instance.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.ErrorReporter;

import rx.functions.Action1;

final class ErrorReporterAction implements Action1 {

    private final ErrorReporter reporter;

    private ErrorReporterAction(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    public static Action1 of(ErrorReporter reporter) {
        return new ErrorReporterAction(reporter);
    }

    @Override
    public void call(Object e) {
        reporter.reportError((Throwable) e);
    }
}
