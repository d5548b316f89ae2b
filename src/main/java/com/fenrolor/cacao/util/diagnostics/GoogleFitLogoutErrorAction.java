/*
 * Shared stateless Rx error handler that casts the received object to Throwable and logs it as a
 * Google Fit error during a logout attempt.
 */
package com.fenrolor.cacao.util.diagnostics;

import logging.core.Logger2;

import rx.functions.Action1;

final class GoogleFitLogoutErrorAction implements Action1 {

    private static final GoogleFitLogoutErrorAction INSTANCE = new GoogleFitLogoutErrorAction();

    private GoogleFitLogoutErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        Logger2.error((Throwable) throwable, "Google Fit error on logout attempt");
    }
}
