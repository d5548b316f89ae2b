/*
 * Uploads the current report log file to the API under the "log" tag. A caller can subscribe to
 * dumpLog directly, or start this IntentService, which subscribes and logs the result. The log
 * path and the timestamped file name are resolved lazily, at each subscription.
 */
package com.fenrolor.cacao.util.diagnostics;

import android.app.IntentService;
import android.content.Intent;

import com.fenrolor.cacao.CacaoApplication;

import java.io.File;
import java.io.IOException;

import logging.core.Logger2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;

/**
 * An {@link IntentService} subclass for uploading the error log to the server.
 */
public class LogDumpService extends IntentService {

    public LogDumpService() {
        super("ErrorLogDumpService");
    }

    public static Observable<ResponseBody> dumpLog() {
        return Observable.defer(() -> {
            String fileName = "leaf-android." + DateTime.now(DateTimeZone.UTC) + ".log";
            String logPath;
            try {
                // A failure to resolve the path becomes an error emission rather than a thrown
                // exception, so it reaches the subscriber's error handler.
                logPath = ReportLogging.getAppender().getLogFilePath();
            } catch (IOException e) {
                return Observable.error(e);
            }
            File logFile = new File(logPath);
            MultipartBody.Part part = MultipartBody.Part.createFormData("data", fileName,
                    RequestBody.create(MediaType.parse("multipart/form-data"), logFile));
            return CacaoApplication.Companion.getComponent().apiService().upload("log", part);
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        dumpLog()
                .retry(2L)
                .subscribe(response -> Logger2.info("ErrorLog dump success"), LogDumpFailureAction.getInstance());
    }
}
