/*
 * Robolectric tests of VerticalMainAdapter. They cover rows rendered from each section's template,
 * clicks from vertical rows and from the nested horizontal list reaching the listener, a Parcel
 * round trip of a Section, and a Section read from JSON by Jackson. The h1200dp qualifier gives a
 * screen tall enough that the RecyclerView lays out all five rows, so getChildAt can index each of
 * them.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenrolor.cacao.R;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.AdapterItem;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.MainItem;
import com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VerticalMainAdapterTest {

    /**
     * calm has an image and a decorated number, rest has only an icon, and walk and drink have
     * neither.
     */
    private final AdapterItem calm = item("calm", "1.", "Calm", "file:///none/calm.png", null, "#FF9800");
    private final AdapterItem rest = item("rest", null, "Rest", null, "file:///none/rest.png", "#3F51B5");
    private final AdapterItem walk = item("walk", null, "Walk", null, null, "#8BC34A");
    private final AdapterItem drink = item("drink", null, "Drink", null, null, "#2196F3");
    /**
     * Filled by the listener in show(), in click order.
     */
    private final List<AdapterItem> selected = new ArrayList<>();

    @Test
    public void showsRowsInSectionOrderWithTitlesColoursAndIcons() {
        // Child 0 is the Breathing header, children 1 and 2 are its rows, child 3 is the Featured
        // HorizontalView, and child 4 is the Later section.
        RecyclerView list = show();

        assertEquals("Breathing", text(list.getChildAt(0), R.id.title));
        assertEquals(Color.parseColor("#FFF3E0"), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // The decorated text is shown with a trailing space.
        assertEquals("1. ", text(list.getChildAt(1), R.id.decorated_start_text));
        assertEquals("Calm", text(list.getChildAt(1), R.id.title));
        assertEquals("Rest", text(list.getChildAt(2), R.id.title));
        View imageCircle = list.getChildAt(1).findViewById(R.id.icon_container);
        View iconCircle = list.getChildAt(2).findViewById(R.id.icon_container);
        // An item with an image fills its circle with no padding. An item with only an icon is
        // inset by the dimension resource.
        assertEquals(0, imageCircle.getPaddingLeft());
        assertEquals(list.getResources().getDimensionPixelOffset(R.dimen.meditation_exercise_item_icon_padding),
                iconCircle.getPaddingLeft());
        // The circle is tinted with each item's primary colour.
        assertEquals(Color.parseColor("#FF9800"), ((GradientDrawable) imageCircle.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#3F51B5"), ((GradientDrawable) iconCircle.getBackground()).getColor().getDefaultColor());

        HorizontalView horizontal = (HorizontalView) list.getChildAt(3);
        assertEquals("Featured", text(horizontal, R.id.title));
        RecyclerView inner = (RecyclerView) horizontal.findViewById(R.id.horizontal_list);
        // Index 1 of the inner list is drink, the second item of Featured.
        assertEquals("Drink", text(inner.getChildAt(1), R.id.title));
        // The "grid" section shows only its title. Its walk item adds no child, which is why the
        // count is five.
        assertEquals("Later", text(list.getChildAt(4), R.id.title));
        assertEquals(5, list.getChildCount());
    }

    @Test
    public void clicksOnVerticalAndHorizontalItemsReachTheListener() {
        RecyclerView list = show();

        // Child 2 is the rest row, so the expected selections are rest and then drink, in click
        // order.
        list.getChildAt(2).performClick();
        RecyclerView inner = (RecyclerView) list.getChildAt(3).findViewById(R.id.horizontal_list);
        inner.getChildAt(1).performClick();

        assertEquals(Arrays.asList(rest, drink), selected);
    }

    @Test
    public void sectionsWithTemplatesAndItemsRoundTripThroughAParcel() {
        // Every builder field is set, so the round trip covers each one.
        AdapterItem full = AdapterItem.builder().setId("x").setDecoratedStartText("2.").setTitle("X")
                .setSubtitle("sub").setImageUrl("img").setIconUrl("ico").setPrimaryColor("#000000")
                .setSummary("sum").setLocked(true).setLockedResId(42).build();
        Section section = Section.create("S", MainItem.create("vertical_list", "#111111", "#222222"),
                Arrays.asList(full, calm));

        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because reading starts at the current position, which is the
        // end after writing.
        parcel.setDataPosition(0);

        // Passes only if the Section read back equals the original by value.
        assertEquals(section, ParcelableSection.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void sectionsWithTemplatesAndItemsReadFromJson() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The template has no background colour and carries an unknown "extra" field.
        String json = "{\"title\":\"Featured\",\"template\":{\"layout\":\"horizontal_list\",\"itemBackgroundColor\":\"#E3F2FD\",\"extra\":1},"
                + "\"items\":[{\"id\":\"walk\",\"title\":\"Walk\",\"primaryColor\":\"#8BC34A\",\"locked\":true,\"lockedResId\":7}]}";

        Section section = mapper.readValue(json, Section.class);

        AdapterItem lockedWalk = AdapterItem.builder().setId("walk").setTitle("Walk").setPrimaryColor("#8BC34A")
                .setLocked(true).setLockedResId(7).build();
        // The expected value shows a missing background colour read as "#FFFFFF" and "extra"
        // ignored.
        Section expected = Section.create("Featured", MainItem.create("horizontal_list", "#FFFFFF", "#E3F2FD"),
                Collections.singletonList(lockedWalk));
        assertEquals(expected, section);
    }

    /**
     * Builds a set-up Activity, the adapter with the recording listener and three sections, then
     * shows the list. Idling the main looper runs the pending layout, so children exist when this
     * returns.
     */
    private RecyclerView show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalMainAdapter adapter = new VerticalMainAdapter(activity, new VerticalMainAdapter.AdapterItemListener() {
            @Override
            public void onItemSelected(AdapterItem item) {
                selected.add(item);
            }
        });
        adapter.addSections(Arrays.asList(
                Section.create("Breathing", MainItem.create("vertical_list", "#FFF3E0", "#FFFFFF"), Arrays.asList(calm, rest)),
                Section.create("Featured", MainItem.create("horizontal_list", null, "#E3F2FD"), Arrays.asList(walk, drink)),
                Section.create("Later", MainItem.create("grid", "#ECEFF1", null), Arrays.asList(walk))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Finds a TextView by id within the row and returns its text. It throws if the view is
     * missing.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AdapterItem item(String id, String decorated, String title, String imageUrl, String iconUrl, String color) {
        return AdapterItem.builder().setId(id).setDecoratedStartText(decorated).setTitle(title)
                .setImageUrl(imageUrl).setIconUrl(iconUrl).setPrimaryColor(color).setLocked(false).build();
    }
}
