/*
 * Holds the app's report log: a ReportAppender writing to report.log in the app's files
 * directory. getAppender creates it on first use and makes it Logger2's sink, so every later
 * Logger2 line is appended to the file that LogDumpService and ErrorLogService send.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.reportappender.ReportAppender;

import java.io.File;

import logging.core.Logger2;

public final class ReportLogging {

    private static File logFile;
    private static ReportAppender appender;

    private ReportLogging() {
    }

    public static synchronized ReportAppender getAppender() {
        File file = new File(CacaoApplication.Companion.getComponent().context().getFilesDir(), "report.log");
        // a new application instance (as in tests) may have another files directory
        if (appender == null || !file.equals(logFile)) {
            logFile = file;
            appender = new ReportAppender(file);
            Logger2.setSink(appender::append);
        }
        return appender;
    }
}
