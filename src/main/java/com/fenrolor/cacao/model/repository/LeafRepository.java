/*
 * Leaves stored in CacaoContract.Leaf2, each with the User2 row its user_id points to (null when
 * there is none) and, when a firmware name is stored, its current firmware version.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.Leaf2;
import com.fenrolor.cacao.datasync.provider.CacaoContract.User2;
import com.fenrolor.cacao.model.Leaf;
import com.fenrolor.cacao.model.LeafFwSettings;
import com.fenrolor.cacao.model.LeafFwVersion;
import com.fenrolor.cacao.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LeafRepository {

    private final ContentResolver resolver;

    public LeafRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public static QuerySpec<Leaf> all() {
        return new QuerySpec<>(null, null, Leaf2._ID, null);
    }

    /** Only the leaves whose user_id points to a stored user. */
    public static QuerySpec<Leaf> allWithUser() {
        return new QuerySpec<>(Leaf2.USER_ID + " IN (SELECT " + User2._ID + " FROM " + User2.TABLE + ")",
                null, Leaf2._ID, null);
    }

    /** The leaves of one user; when there are none, the given default (which may be null). */
    public static QuerySpec<Leaf> byUserIdOrDefault(Long userId, Leaf defaultLeaf) {
        return new QuerySpec<>(Leaf2.USER_ID + " = ?", new String[]{String.valueOf(userId)},
                Leaf2._ID, defaultLeaf);
    }

    public Observable<List<Leaf>> query(QuerySpec<Leaf> spec) {
        Observable<List<User>> users = new UserRepository(resolver).query(UserRepository.all());
        Observable<List<LeafRow>> leaves = CursorRows.query(resolver, Leaf2.CONTENT_URI,
                spec.selection, spec.selectionArgs, spec.sortOrder, LeafRepository::leaf);
        return Observable.zip(users, leaves, LeafRepository::withUsers)
                .map(spec::orDefault);
    }

    /** The first leaf the spec picks, or its default when it picks none. */
    public Observable<Leaf> get(QuerySpec<Leaf> spec) {
        return query(spec).map(leaves -> leaves.isEmpty() ? null : leaves.get(0));
    }

    private static List<Leaf> withUsers(List<User> users, List<LeafRow> rows) {
        Map<Long, User> byId = new HashMap<>();
        for (User user : users) {
            byId.put(user.getId(), user);
        }
        List<Leaf> leaves = new ArrayList<>();
        for (LeafRow row : rows) {
            row.leaf.setUser(row.userId == null ? null : byId.get(row.userId));
            leaves.add(row.leaf);
        }
        return leaves;
    }

    private static LeafRow leaf(Cursor cursor) {
        Leaf leaf = new Leaf();
        leaf.setId(CursorRows.getLong(cursor, Leaf2._ID));
        leaf.setServerId(CursorRows.getString(cursor, Leaf2.SERVER_ID));
        leaf.setBtDeviceAddress(CursorRows.getString(cursor, Leaf2.BT_DEVICE_ADDRESS));
        String fwVersionName = CursorRows.getString(cursor, Leaf2.FW_VERSION_NAME);
        if (fwVersionName != null) {
            LeafFwSettings settings = new LeafFwSettings();
            settings.setFwVersionName(fwVersionName);
            LeafFwVersion version = new LeafFwVersion();
            version.setLeafFwSettings(settings);
            leaf.setCurrentFwVersion(version);
        }
        return new LeafRow(leaf, CursorRows.getLong(cursor, Leaf2.USER_ID));
    }

    /** A leaf read from its row, with the row's user_id until the user is attached. */
    private static final class LeafRow {
        final Leaf leaf;
        final Long userId;

        LeafRow(Leaf leaf, Long userId) {
            this.leaf = leaf;
            this.userId = userId;
        }
    }
}
