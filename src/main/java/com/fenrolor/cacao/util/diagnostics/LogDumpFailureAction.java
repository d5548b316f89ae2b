/*
 * Shared stateless error handler for Rx subscriptions; it casts the received object to Throwable
 * and logs it as a failed error log dump.
 */
package com.fenrolor.cacao.util.diagnostics;

import logging.core.Logger2;

import rx.functions.Action1;

final class LogDumpFailureAction implements Action1 {

    private static final LogDumpFailureAction INSTANCE = new LogDumpFailureAction();

    private LogDumpFailureAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object e) {
        Logger2.error(((Throwable) e), "ErrorLog dump failed");
    }
}
