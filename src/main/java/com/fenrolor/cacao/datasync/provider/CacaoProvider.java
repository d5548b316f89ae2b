/*
 * Serves every table of cacao.db under content://com.fenrolor.cacao.provider/<table>, and one row
 * under content://com.fenrolor.cacao.provider/<table>/<_id>. Selections and their ? arguments are
 * passed to SQLite as given; each change notifies observers of the table URI.
 */
package com.fenrolor.cacao.datasync.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each request is resolved through Target before any SQL runs, so an unknown table or a path of
 * more than two segments throws IllegalArgumentException. getType returns null for every URI.
 */
public class CacaoProvider extends ContentProvider {

    /**
     * The only names accepted as the first path segment; a table of cacao.db left out of this set
     * cannot be reached through the provider.
     */
    private static final Set<String> TABLES = new HashSet<>(Arrays.asList(
            CacaoContract.User2.TABLE,
            CacaoContract.UserConfig2.TABLE,
            CacaoContract.Leaf2.TABLE,
            CacaoContract.Period2.TABLE,
            CacaoContract.UserState.TABLE,
            CacaoContract.LeafGoal2.TABLE,
            CacaoContract.UserCustomActivity2.TABLE,
            CacaoContract.SleepSegment2.TABLE,
            CacaoContract.MovementSegment2.TABLE,
            CacaoContract.StepSegment2.TABLE,
            CacaoContract.UserSegment2.TABLE,
            CacaoContract.TimelineMessage2.TABLE,
            CacaoContract.MeditationSession2.TABLE,
            CacaoContract.StressMeasure2.TABLE));

    /**
     * Created in onCreate; the database is opened lazily by getReadableDatabase or
     * getWritableDatabase, and the first open runs CacaoDatabaseHelper.onCreate to build the
     * schema.
     */
    private CacaoDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new CacaoDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Target target = new Target(uri, selection, selectionArgs);
        Cursor cursor = helper.getReadableDatabase().query(target.table, projection,
                target.selection, target.selectionArgs, null, null, sortOrder);
        // The cursor watches the table URI, not a row URI, so even a cursor over one row is told
        // of any change notifyChange reports for its table.
        cursor.setNotificationUri(getContext().getContentResolver(), target.tableUri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = new Target(uri, null, null);
        // insertOrThrow throws an SQLException on a failed insert, such as a constraint violation,
        // instead of returning -1, so the returned URI never carries id -1.
        long id = helper.getWritableDatabase().insertOrThrow(target.table, null, values);
        notifyChange(target);
        return ContentUris.withAppendedId(target.tableUri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().update(target.table, values, target.selection,
                target.selectionArgs);
        // Observers are told only when rows actually changed; a count of 0 sends no notification.
        if (count > 0) {
            notifyChange(target);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().delete(target.table, target.selection,
                target.selectionArgs);
        if (count > 0) {
            notifyChange(target);
        }
        return count;
    }

    private void notifyChange(Target target) {
        getContext().getContentResolver().notifyChange(target.tableUri, null);
    }

    /** The table a URI names, with the row id of a /<table>/<_id> URI added to the selection. */
    private static final class Target {
        final String table;
        final Uri tableUri;
        final String selection;
        final String[] selectionArgs;

        Target(Uri uri, String selection, String[] selectionArgs) {
            List<String> segments = uri.getPathSegments();
            // A second segment must be a number, since ContentUris.parseId below throws
            // NumberFormatException otherwise.
            if (segments.isEmpty() || segments.size() > 2 || !TABLES.contains(segments.get(0))) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            table = segments.get(0);
            // Built from the table name alone, so row ids and query parameters of the given URI
            // never reach notifications.
            tableUri = CacaoContract.BASE_CONTENT_URI.buildUpon().appendPath(table).build();
            if (segments.size() == 2) {
                // For /StepSegment2/42 with selection "user_id = ?" and args ["5"], this gives
                // "(user_id = ?) AND (_id = ?)" with args ["5", "42"]; the id goes last so it
                // lines up with the last placeholder.
                this.selection = DatabaseUtils.concatenateWhere(selection, CacaoContract.Columns._ID + " = ?");
                this.selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
            } else {
                // Without a row id the selection is passed through as given; a null selection
                // matches every row of the table.
                this.selection = selection;
                this.selectionArgs = selectionArgs;
            }
        }
    }
}
