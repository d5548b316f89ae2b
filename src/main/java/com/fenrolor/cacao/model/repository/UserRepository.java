/*
 * Users stored in CacaoContract.User2.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.User2;
import com.fenrolor.cacao.model.User;

import java.util.List;

import rx.Observable;

/**
 * Runs QuerySpecs against the User2 table and maps each row to a User.
 */
public class UserRepository {

    private final ContentResolver resolver;

    public UserRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Selects every row, ordered by _ID, with no default, so an empty table yields an empty list.
     */
    public static QuerySpec<User> all() {
        return new QuerySpec<>(null, null, User2._ID, null);
    }

    /**
     * Queries with the spec's parts, then applies orDefault so an empty result becomes the default
     * when the spec has one.
     */
    public Observable<List<User>> query(QuerySpec<User> spec) {
        return CursorRows.query(resolver, User2.CONTENT_URI, spec.selection, spec.selectionArgs,
                spec.sortOrder, UserRepository::user)
                .map(spec::orDefault);
    }

    /**
     * This method is package-private, so other classes in this package can map User2 rows with it.
     */
    static User user(Cursor cursor) {
        User user = new User();
        user.setId(CursorRows.getLong(cursor, User2._ID));
        user.setServerId(CursorRows.getString(cursor, User2.SERVER_ID));
        user.setEmail(CursorRows.getString(cursor, User2.EMAIL));
        user.setName(CursorRows.getString(cursor, User2.NAME));
        return user;
    }
}
