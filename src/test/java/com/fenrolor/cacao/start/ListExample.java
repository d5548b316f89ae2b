/*
 * Example for the start command: the sectioned list (VerticalMainAdapter) in a RecyclerView with a
 * header section and its vertical rows, a horizontal section, and a header-only section. Images and
 * icons are small PNGs from the test resources, copied to the cache dir and loaded by Picasso
 * from file:// URIs (Picasso loads them asynchronously).
 */
package com.fenrolor.cacao.start;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.AdapterItem;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.MainItem;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.Section;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public final class ListExample {

    private ListExample() {
    }

    public static View build(final Activity activity) {
        String image = localFile(activity, "example_image.png");
        String icon = localFile(activity, "example_icon.png");

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        VerticalMainAdapter adapter = new VerticalMainAdapter(activity, new VerticalMainAdapter.AdapterItemListener() {
            @Override
            public void onItemSelected(AdapterItem item) {
                Toast.makeText(activity, item.getTitle(), Toast.LENGTH_SHORT).show();
            }
        });
        adapter.addSections(Arrays.asList(
                Section.create("Breathing", MainItem.create("vertical_list", "#FFF3E0", "#FFFFFF"), Arrays.asList(
                        item("calm", "1.", "Calm morning", image, null, "#FF9800"),
                        item("sleep", "2.", "Wind down", null, icon, "#3F51B5"),
                        item("focus", "3.", "Focus", null, icon, "#009688"))),
                Section.create("Featured", MainItem.create("horizontal_list", null, "#E3F2FD"), Arrays.asList(
                        item("walk", null, "Walk", image, null, "#8BC34A"),
                        item("drink", null, "Drink", null, icon, "#2196F3"),
                        item("rest", null, "Rest", null, icon, "#9C27B0"))),
                Section.create("Coming soon", MainItem.create("grid_list", "#ECEFF1", null),
                        Arrays.<AdapterItem>asList())));
        list.setAdapter(adapter);
        return list;
    }

    static AdapterItem item(String id, String decorated, String title, String imageUrl, String iconUrl, String color) {
        return AdapterItem.builder().setId(id).setDecoratedStartText(decorated).setTitle(title)
                .setImageUrl(imageUrl).setIconUrl(iconUrl).setPrimaryColor(color).setLocked(false).build();
    }

    /** Copies a PNG from the test resources to the cache dir and returns its file:// URI. */
    static String localFile(Activity activity, String name) {
        File file = new File(activity.getCacheDir(), name);
        try (InputStream in = ListExample.class.getResourceAsStream("/start/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file).toString();
    }
}
