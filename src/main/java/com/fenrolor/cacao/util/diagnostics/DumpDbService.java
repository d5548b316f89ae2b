/*
 * Uploads the app's cacao.db file to the API as a multipart form part. A caller can subscribe to
 * dumpDatabase directly, or start this IntentService, whose worker thread subscribes and logs the
 * outcome. The upload observable is built lazily, so no file is resolved and no request is made
 * until something subscribes.
 */
package com.fenrolor.cacao.util.diagnostics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.fenrolor.cacao.CacaoApplication;

import java.io.File;

import logging.core.Logger2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;

/**
 * An {@link IntentService} subclass for uploading the database to the server.
 */
public class DumpDbService extends IntentService {

    public DumpDbService() {
        super("DumpDbService");
    }

    /**
     * Starts this service to perform action Dump Database. If the
     * service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDump(Context context) {
        context.startService(new Intent(context, DumpDbService.class));
    }

    public static Observable<ResponseBody> dumpDatabase() {
        return Observable.defer(() -> {
            // Computed inside defer, so each subscription gets a fresh UTC timestamp in the
            // uploaded name, in the form leaf-android.<time>.db.
            String fileName = "leaf-android." + DateTime.now(DateTimeZone.UTC) + ".db";
            // The database file the content provider writes.
            File dbFile = CacaoApplication.Companion.getComponent().context().getDatabasePath("cacao.db");
            MultipartBody.Part part = MultipartBody.Part.createFormData("data", fileName,
                    RequestBody.create(MediaType.parse("multipart/form-data"), dbFile));
            // The first argument tags this upload as a database dump; LogDumpService makes the
            // same call with "log".
            return CacaoApplication.Companion.getComponent().apiService().upload("db", part);
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the service's worker thread and only logs success or failure; the response
        // itself is not used.
        dumpDatabase()
                .retry(2L)
                .subscribe(response -> Logger2.info("Database dump success"),
                        e -> Logger2.error(e, "Database dump failed"));
    }
}
