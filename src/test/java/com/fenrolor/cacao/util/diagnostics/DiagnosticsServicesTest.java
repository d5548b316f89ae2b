/*
 * Runs DumpDbService, LogDumpService and ErrorLogService against a local StandInServer whose URL
 * is written to the default preferences as api_base_url. Each test triggers the start, takes the
 * queued intent from the Robolectric shadow, builds the service and calls onHandleIntent directly
 * on the test thread. It then waits for the server to record the upload or debug log and checks
 * its fields.
 */
package com.fenrolor.cacao.util.diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import logging.core.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // baseUrl is read only after start().
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_base_url", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next one starts fresh.
        server.shutdown();
    }

    /** The intent of the app's last startService call, which must be for the given service. */
    private Intent startedService(Class<? extends IntentService> type) {
        // Takes the next queued started-service intent. The assertion fails the test if it targets
        // another service.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Firmware may be null, as in the error-log test.
     */
    private void insertLeaf(String address, String firmware) {
        ContentValues values = new ContentValues();
        values.put(CacaoContract.Leaf2.BT_DEVICE_ADDRESS, address);
        values.put(CacaoContract.Leaf2.FW_VERSION_NAME, firmware);
        app.getContentResolver().insert(CacaoContract.Leaf2.CONTENT_URI, values);
    }

    @Test
    public void dumpUploadsTheProviderDatabaseFile() throws Exception {
        insertLeaf("AA:BB", "1.0");
        DumpDbService.startDump(app);
        Intent intent = startedService(DumpDbService.class);
        // Robolectric does not run started services itself, so the work runs here synchronously.
        Robolectric.buildService(DumpDbService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(server.awaitRequests(1, 5000));
        StandInServer.Upload upload = server.uploads().get(0);
        assertEquals("db", upload.type);
        assertEquals("data", upload.partName);
        // The file name must start with leaf-android. and end with Z.db.
        assertTrue(upload.filename.matches("leaf-android\\..+Z\\.db"));
        // The upload must be byte for byte the provider's cacao.db file.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("cacao.db").toPath()), upload.bytes);
    }

    @Test
    public void logDumpUploadsTheReportLogAndKeepsIt() throws Exception {
        // Called before logging so the report appender exists when the line is written.
        ReportLogging.getAppender();
        Logger2.info("sync finished");
        app.startService(new Intent(app, LogDumpService.class));
        Intent intent = startedService(LogDumpService.class);
        Robolectric.buildService(LogDumpService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(server.awaitRequests(1, 5000));
        StandInServer.Upload upload = server.uploads().get(0);
        assertEquals("log", upload.type);
        assertTrue(upload.text().contains("sync finished"));
        // Unlike the error log, the log dump keeps the file.
        assertTrue(new File(ReportLogging.getAppender().getLogFilePath()).exists());
    }

    @Test
    public void errorLogSendsReportOfLeavesAndLogThenDeletesLog() throws Exception {
        insertLeaf("AA:BB", "1.0");
        insertLeaf("CC:DD", null);
        ReportLogging.getAppender();
        Logger2.info("before failure");
        ErrorLogService.sendErrorLog(app, "Sync failed", "E42");
        // Advances the main looper by two seconds so any delayed work posted by sendErrorLog runs
        // before the started service is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent intent = startedService(ErrorLogService.class);
        Robolectric.buildService(ErrorLogService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(server.awaitRequests(1, 5000));
        Map<String, Object> log = server.debugLogs().get(0);
        assertEquals("Sync failed", log.get("title"));
        assertEquals("E42", log.get("errorCode"));
        assertEquals(app.getClass().getCanonicalName(), log.get("className"));
        // The first leaf gives "AA:BB - 1.0". The second, with no firmware, gives "n/a". Entries
        // are joined by " | ".
        assertEquals("AA:BB - 1.0 | n/a", log.get("description"));
        assertEquals(DiagnosticsInfo.getDeviceModel(), log.get("deviceModelVersion"));
        assertTrue(((String) log.get("log")).contains("before failure"));
        // After sending, the error log deletes the log file.
        assertFalse(new File(ReportLogging.getAppender().getLogFilePath()).exists());
    }

    @Test
    public void errorLogSendsNothingOffline() throws Exception {
        // With no active network the service must send nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ErrorLogService.sendErrorLog(app, "Sync failed", "E42");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent intent = startedService(ErrorLogService.class);
        Robolectric.buildService(ErrorLogService.class, intent).create().get().onHandleIntent(intent);

        // No request within 500 ms counts as nothing sent.
        assertFalse(server.awaitRequests(1, 500));
    }
}
