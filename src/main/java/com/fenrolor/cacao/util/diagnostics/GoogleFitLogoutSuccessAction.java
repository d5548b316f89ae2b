/*
 * Shared stateless Rx completion action that takes no arguments and logs an info message saying
 * the Google Fit logout succeeded.
 */
package com.fenrolor.cacao.util.diagnostics;

import logging.core.Logger2;

import rx.functions.Action0;

final class GoogleFitLogoutSuccessAction implements Action0 {

    private static final GoogleFitLogoutSuccessAction INSTANCE = new GoogleFitLogoutSuccessAction();

    private GoogleFitLogoutSuccessAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        Logger2.info("Google Fit logout success");
    }
}
