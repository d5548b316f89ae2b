/*
 * User configs stored in CacaoContract.UserConfig2.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.UserConfig2;
import com.fenrolor.cacao.model.UserConfig;

import java.util.List;

import rx.Observable;

/**
 * Runs the QuerySpecs made by all and byUserId against the UserConfig2 table and maps each row to
 * a UserConfig.
 */
public class UserConfigRepository {

    private final ContentResolver resolver;

    public UserConfigRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * There is no selection and no default, so an empty table gives an empty list. Rows are
     * ordered by _ID.
     */
    public static QuerySpec<UserConfig> all() {
        return new QuerySpec<>(null, null, UserConfig2._ID, null);
    }

    /** The configs owned by the user with this local id. */
    public static QuerySpec<UserConfig> byUserId(Long userId) {
        // The id is passed as a string argument. Rows are ordered by _ID, and there is no default
        // when nothing matches.
        return new QuerySpec<>(UserConfig2.USER_ID + " = ?", new String[]{String.valueOf(userId)},
                UserConfig2._ID, null);
    }

    /**
     * Hands the spec's selection, arguments and order to the query. It then maps each result
     * through orDefault, which replaces an empty list with the spec's default only when the spec
     * has one. Neither spec built here has a default, so results pass through unchanged.
     */
    public Observable<List<UserConfig>> query(QuerySpec<UserConfig> spec) {
        return CursorRows.query(resolver, UserConfig2.CONTENT_URI, spec.selection, spec.selectionArgs,
                spec.sortOrder, UserConfigRepository::config)
                .map(spec::orDefault);
    }

    /**
     * Fills a new config from the current row through its setters, reading both feature flags as
     * booleans.
     */
    private static UserConfig config(Cursor cursor) {
        UserConfig config = new UserConfig();
        config.setId(CursorRows.getLong(cursor, UserConfig2._ID));
        config.setServerId(CursorRows.getString(cursor, UserConfig2.SERVER_ID));
        config.setUserId(CursorRows.getLong(cursor, UserConfig2.USER_ID));
        config.setGoogleFitEnabled(CursorRows.getBoolean(cursor, UserConfig2.GOOGLE_FIT_ENABLED));
        config.setLeafEnabled(CursorRows.getBoolean(cursor, UserConfig2.LEAF_ENABLED));
        return config;
    }
}
