/*
 * Tests DiagnosticsReporter against user, leaf, config and period rows inserted through the
 * content provider. checkUsers logs an analytics event only when more than one user exists,
 * pairing each user's server id with its leaf's or "-". loadUsers keeps the user who owns a leaf,
 * removes the other users and their config rows, sets the kept periods' sync_status from 0 to 1,
 * removes the account, clears default preferences and starts AccountAuthenticatorFlowActivity.
 */
package com.fenrolor.cacao.util.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.fenrolor.cacao.AnalyticsTracker;
import com.fenrolor.cacao.AppComponent;
import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.user.auth.AccountAuthenticatorFlowActivity;
import com.fenrolor.cacao.user.auth.AccountHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsReporterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = CacaoApplication.Companion.getComponent();
    private final DiagnosticsReporter reporter =
            new DiagnosticsReporter(app, component.leafRepository(), component.userRepository());

    /**
     * Values are all stored as strings. The new row id is parsed from the returned URI so that
     * later rows can reference it as user_id.
     */
    private long insert(Uri uri, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return ContentUris.parseId(app.getContentResolver().insert(uri, values));
    }

    /**
     * Joins the column's values in _id order, each followed by ';'. "u1;" therefore means exactly
     * one row, and an empty table gives "".
     */
    private String rows(Uri uri, String column) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, "_id")) {
            while (c.moveToNext()) {
                sb.append(c.getString(c.getColumnIndexOrThrow(column))).append(';');
            }
        }
        return sb.toString();
    }

    @Test
    public void checkUsersSendsEventOnlyWithSeveralUsers() {
        // A snapshot to compare against, so events logged before this test don't matter.
        List<AnalyticsTracker.Event> before = AnalyticsTracker.getInstance(app).getLoggedEvents();
        long first = insert(CacaoContract.User2.CONTENT_URI, "server_id", "u1");
        insert(CacaoContract.Leaf2.CONTENT_URI, "server_id", "l1", "user_id", String.valueOf(first));
        // With a single user no event may be added.
        reporter.checkUsers();
        assertEquals(before, AnalyticsTracker.getInstance(app).getLoggedEvents());

        insert(CacaoContract.User2.CONTENT_URI, "server_id", "u2");
        reporter.checkUsers();
        List<AnalyticsTracker.Event> events = AnalyticsTracker.getInstance(app).getLoggedEvents();
        assertEquals(before.size() + 1, events.size());
        AnalyticsTracker.Event event = events.get(events.size() - 1);
        assertEquals("multiple_users_android_bug", event.name);
        // u2 has no leaf, so it is paired with "-".
        assertEquals(Arrays.asList("u1 -> l1", "u2 -> -"), event.params.getStringArrayList("userId_leafId"));
    }

    @Test
    public void loadUsersKeepsLeafOwnerAndLogsOut() {
        long kept = insert(CacaoContract.User2.CONTENT_URI, "server_id", "u1");
        long other = insert(CacaoContract.User2.CONTENT_URI, "server_id", "u2");
        insert(CacaoContract.UserConfig2.CONTENT_URI, "user_id", String.valueOf(kept));
        insert(CacaoContract.UserConfig2.CONTENT_URI, "user_id", String.valueOf(other));
        insert(CacaoContract.Leaf2.CONTENT_URI, "server_id", "l1", "user_id", String.valueOf(kept));
        insert(CacaoContract.Period2.CONTENT_URI, "user_id", String.valueOf(kept), "start_date", "2018-01-01",
                "sync_status", "0");
        // Account and preference are set up so the test can show loadUsers removes them.
        AccountManager.get(app).addAccountExplicitly(new Account("a@b.c", AccountHelper.ACCOUNT_TYPE), null, null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onboarded", true).commit();

        reporter.loadUsers();

        assertEquals("u1;", rows(CacaoContract.User2.CONTENT_URI, "server_id"));
        assertEquals(kept + ";", rows(CacaoContract.UserConfig2.CONTENT_URI, "user_id"));
        assertEquals("1;", rows(CacaoContract.Period2.CONTENT_URI, "sync_status"));
        assertNull(AccountHelper.getAccount(app));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
        assertEquals(AccountAuthenticatorFlowActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
