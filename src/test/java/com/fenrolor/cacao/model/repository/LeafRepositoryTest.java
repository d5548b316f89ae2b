/*
 * Inserts users, leaves and user configs through the app's content provider, then checks what
 * LeafRepository, UserRepository and UserConfigRepository give back. Each query is an observable
 * that is blocked on for its single list or item.
 */
package com.fenrolor.cacao.model.repository;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.model.Leaf;
import com.fenrolor.cacao.model.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LeafRepositoryTest {

    /**
     * The Robolectric application's resolver, so inserts and queries go through the app's
     * registered provider.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Takes alternating column names and values; every value is stored as its String form, and an
     * odd count runs past the array's end. It returns the new row's id, parsed from the returned
     * URI.
     */
    private long insert(android.net.Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    @Test
    public void leavesAndConfigsComeBackByUser() {
        long withLeaf = insert(CacaoContract.User2.CONTENT_URI, "server_id", "u1");
        long withoutLeaf = insert(CacaoContract.User2.CONTENT_URI, "server_id", "u2");
        insert(CacaoContract.Leaf2.CONTENT_URI, "user_id", withLeaf, "server_id", "l1",
                "bt_device_address", "AA:BB", "fw_version_name", "2.4");
        // User id 99 belongs to no inserted user, so this leaf has no owner.
        insert(CacaoContract.Leaf2.CONTENT_URI, "user_id", 99, "server_id", "orphan");
        insert(CacaoContract.UserConfig2.CONTENT_URI, "user_id", withoutLeaf, "leaf_enabled", 1);

        LeafRepository leaves = new LeafRepository(resolver);
        // all() counts both leaves, the orphan included.
        assertEquals(2, leaves.query(LeafRepository.all()).toBlocking().single().size());

        // allWithUser() drops the orphan and leaves only the leaf whose user row exists.
        List<Leaf> withUser = leaves.query(LeafRepository.allWithUser()).toBlocking().single();
        assertEquals(1, withUser.size());
        assertEquals("u1", withUser.get(0).getUser().getServerId());
        // The firmware name stored on the leaf row is reached through the current firmware
        // version's settings.
        assertEquals("2.4", withUser.get(0).getCurrentFwVersion().getLeafFwSettings().getFwVersionName());

        assertEquals("l1", leaves.get(LeafRepository.byUserIdOrDefault(withLeaf, null))
                .toBlocking().single().getServerId());
        // With a null default, a user who has no leaf gives null.
        assertNull(leaves.get(LeafRepository.byUserIdOrDefault(withoutLeaf, null)).toBlocking().single());

        assertEquals(2, new UserRepository(resolver).query(UserRepository.all()).toBlocking().single().size());
        List<UserConfig> configs = new UserConfigRepository(resolver)
                .query(UserConfigRepository.byUserId(withoutLeaf)).toBlocking().single();
        assertEquals(1, configs.size());
        // "leaf_enabled" was stored as the string "1" and reads back as true.
        assertEquals(true, configs.get(0).isLeafEnabled());
        // Only the user without a leaf has a config row, so the other user gets an empty list.
        assertEquals(0, new UserConfigRepository(resolver)
                .query(UserConfigRepository.byUserId(withLeaf)).toBlocking().single().size());
    }
}
