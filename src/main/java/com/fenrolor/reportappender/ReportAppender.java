/*
 * The app's report log: a plain text file that lines are appended to, one per call. The file is
 * created on the first append and again after someone deletes it.
 */
package com.fenrolor.reportappender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ReportAppender {

    private final File logFile;

    public ReportAppender(File logFile) {
        this.logFile = logFile;
    }

    /**
     * Path of the log file; its directory is created when missing.
     */
    public String getLogFilePath() throws IOException {
        File dir = logFile.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create log directory " + dir);
        }
        return logFile.getPath();
    }

    public synchronized void append(String line) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getLogFilePath(), true), "UTF-8")) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // the report log is best effort; a failed write must not break the caller
        }
    }
}
