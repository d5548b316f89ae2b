/*
 * Inserts rows through the app's content resolver into the leaf goal table under Robolectric. It
 * then checks that ContentUpdater and Deleter, each with a WhereClause, change only the rows they
 * select. Each row is read back ordered by _id as "user_id:sync_status", so the checks see rows in
 * insertion order.
 */
package com.fenrolor.storagehelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenrolor.cacao.datasync.provider.CacaoContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private void insert(Uri uri, long userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("sync_status", CacaoContract.SyncStatus.SYNCED);
        // Every row starts as SYNCED, so any change to a status shows up as an update.
        resolver.insert(uri, values);
    }

    private List<String> rows(Uri uri) {
        List<String> rows = new ArrayList<>();
        // Sorting by _id keeps rows in insertion order. try-with-resources closes the cursor.
        try (Cursor c = resolver.query(uri, new String[]{"user_id", "sync_status"}, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(c.getLong(0) + ":" + c.getInt(1));
            }
        }
        return rows;
    }

    @Test
    public void updaterAndDeleterChangeOnlyTheRowsTheirWhereClausePicks() {
        Uri goals = CacaoContract.LeafGoal2.CONTENT_URI;
        insert(goals, 1);
        insert(goals, 2);
        insert(goals, 1);

        int updated = new ContentUpdater()
                .set("sync_status", CacaoContract.SyncStatus.PENDING_UPLOAD)
                .where(WhereClause.matchesValue("user_id", 1L))
                .updateUri(resolver, goals);

        // Two of the three rows have user 1, so two rows are updated.
        assertEquals(2, updated);
        // The user-1 rows now hold the PENDING_UPLOAD value (shown as 1), while the user-2 row
        // keeps SYNCED (shown as 0).
        assertEquals(Arrays.asList("1:1", "2:0", "1:1"), rows(goals));

        int deleted = new Deleter()
                .where(WhereClause.equalTo("user_id", 2L))
                .deleteUri(resolver, goals);

        assertEquals(1, deleted);
        // Only the single user-2 row is removed, and both user-1 rows stay with their updated
        // status.
        assertEquals(Arrays.asList("1:1", "1:1"), rows(goals));
    }
}
