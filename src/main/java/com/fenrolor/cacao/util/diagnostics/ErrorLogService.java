/*
 * Builds a client error report and posts it to the API in the background. sendErrorLog packs a
 * title, the caller's class name and an error code into intent extras, then starts the service two
 * seconds later. When a network connection is reported, onHandleIntent collects every stored Leaf
 * into a firmware summary. It wraps that summary with app, device and log-file details in a
 * ClientErrorLog and uploads it. The local report log file is read into the upload and then
 * deleted.
 */
package com.fenrolor.cacao.util.diagnostics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.model.ClientErrorLog;
import com.fenrolor.cacao.model.Leaf;
import com.fenrolor.cacao.model.repository.LeafRepository;
import com.fenrolor.cacao.util.CacaoUtils;
import com.fenrolor.cacao.util.Preconditions;
import com.fenrolor.reportappender.ReportAppender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.core.Logger2;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ErrorLogService extends IntentService {

    public ErrorLogService() {
        super("SendErrorLogService");
    }

    /**
     * Starts this service to perform action SendErrorLog with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @param title The title to be marked
     * @see IntentService
     */
    public static void sendErrorLog(Context context, String title, String errorCode) {
        Bundle extras = new Bundle();
        extras.putString("com.fenrolor.cacao.service.TITLE", title);
        // The canonical name of the passed context's class becomes the log's class name, so
        // passing an Activity records that Activity's class.
        extras.putString("com.fenrolor.cacao.service.CLASS_NAME", context.getClass().getCanonicalName());
        extras.putString("com.fenrolor.cacao.service.ERROR_CODE", errorCode);

        Intent intent = new Intent(context, ErrorLogService.class);
        intent.putExtras(extras);

        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so call this from a Looper thread such as the main thread; the start waits 2000 ms.
        new Handler().postDelayed(() -> context.startService(intent), 2000);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no connection the intent is dropped, with no retry and no log entry.
        if (Preconditions.Network.isConnected(this)) {
            buildFirmwareReport(CacaoApplication.Companion.getComponent().leafRepository())
                    .map(report -> createLog(intent, report))
                    .flatMap(log -> uploadLog(log))
                    .subscribe(response -> { },
                            e -> Logger2.error(e, "Failed sending ClientErrorLog."));
        }
    }

    /**
     * Delegates to appendLeafInfo, which appends to and returns the same builder it receives.
     */
    StringBuilder appendLeaf(StringBuilder report, Leaf leaf) {
        return appendLeafInfo(report, leaf);
    }

    /**
     * Every leaf is appended to the single builder sb, and the last step emits that same builder,
     * so the result is the concatenated summary of all leaves. sb is created when this method is
     * called, not per subscription, so subscribing twice to the returned Observable would append
     * to the same builder.
     */
    private Observable<StringBuilder> buildFirmwareReport(LeafRepository leafRepo) {
        StringBuilder sb = new StringBuilder();
        return leafRepo.query(LeafRepository.all())
                .first()
                // an empty list still yields one (null) entry so the report gets "n/a"
                .concatMap(leafs -> leafs.isEmpty()
                        ? Observable.just(new ArrayList(Collections.singletonList(null)))
                        : Observable.just(leafs))
                .flatMap(leafs -> Observable.from(leafs))
                .map(leaf -> appendLeaf(sb, (Leaf) leaf))
                .toList()
                .map(appended -> sb);
    }

    private StringBuilder appendLeafInfo(StringBuilder stringBuilder, Leaf leaf) {
        // A leaf adds "<address> - <firmware name> | " only when it has a current firmware version
        // with settings; a null leaf or missing data adds "n/a". Example: one complete leaf
        // followed by one without settings gives "<address> - <name> | n/a".
        if (leaf != null && leaf.getCurrentFwVersion() != null && leaf.getCurrentFwVersion().getLeafFwSettings() != null) {
            stringBuilder.append(leaf.getBtDeviceAddress())
                    .append(" - ")
                    .append(leaf.getCurrentFwVersion().getLeafFwSettings().getFwVersionName())
                    .append(" | ");
        } else {
            stringBuilder.append("n/a");
        }
        return stringBuilder;
    }

    ClientErrorLog createLog(Intent intent, StringBuilder report) {
        // buildClientErrorLog reads the extras directly, so this expects intents built by
        // sendErrorLog, which always carry extras.
        return buildClientErrorLog(intent.getExtras(), report.toString());
    }

    private ClientErrorLog buildClientErrorLog(Bundle bundle, String description) {
        ClientErrorLog log = new ClientErrorLog();
        // Missing keys default to empty strings, so the log fields are never null here.
        String title = bundle.getString("com.fenrolor.cacao.service.TITLE", "");
        String className = bundle.getString("com.fenrolor.cacao.service.CLASS_NAME", "");
        String errorCode = bundle.getString("com.fenrolor.cacao.service.ERROR_CODE", "");
        log.setAppVersion(CacaoUtils.getAppVersionName(this));
        log.setDeviceModelVersion(DiagnosticsInfo.getDeviceModel());
        log.setDeviceOsVersion("Android " + Build.VERSION.RELEASE);
        // Firmware details travel in the description, built from the leaf report; this field is
        // always sent empty.
        log.setFirmwareVersion("");
        log.setDescription(description);
        log.setDate(new Date());
        log.setTitle(title);
        log.setClassName(className);
        log.setErrorCode(errorCode);
        log.setLeafApiVersion("2.4.6");
        ReportAppender appender = ReportLogging.getAppender();
        // readLogFile also deletes the log file after a full read, so building the log has a side
        // effect on disk.
        log.setLog(readLogFile(appender));
        return log;
    }

    private Observable<ResponseBody> uploadLog(ClientErrorLog log) {
        return CacaoApplication.Companion.getComponent().apiService().addDebugLog(log)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retry(2L)
                .doOnError(e -> Logger2.error(e, "Failed sending ClientErrorLog in background service"));
    }

    private String readLogFile(ReportAppender appender) {
        // Starts empty, so any IOException, including a missing file or an unresolvable path,
        // yields an empty log instead of stopping the upload.
        String content = "";
        try {
            File f = new File(appender.getLogFilePath());
            FileInputStream fs = new FileInputStream(f);
            StringBuilder result = new StringBuilder();

            BufferedReader br = new BufferedReader(new InputStreamReader(fs, "UTF-8"));

            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
                // readLine strips line terminators, so each line gets '\n' back; a trailing
                // newline is added even if the file had none.
                result.append('\n');
            }

            br.close();
            content = result.toString();
            // Deletion comes only after the whole file was read; if any step above throws, the
            // file stays on disk.
            f.delete();
        } catch (IOException e) {
            Logger2.error(e, e.getMessage());
        }
        return content;
    }
}
