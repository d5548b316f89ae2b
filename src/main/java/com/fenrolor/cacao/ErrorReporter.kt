/*
 * App-wide sink for errors that end an Rx chain: each one is logged (and so lands in the report
 * log); nothing is rethrown.
 */
package com.fenrolor.cacao

import logging.core.Logger2

object ErrorReporter {

    fun reportError(throwable: Throwable) {
        Logger2.error(throwable, "Reported error")
    }

    fun unhandledException(throwable: Throwable) {
        Logger2.error(throwable, "Unhandled exception")
    }
}
