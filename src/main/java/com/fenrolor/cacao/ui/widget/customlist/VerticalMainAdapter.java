/*
 * Flattens a list of sections into one RecyclerView list of mixed rows and binds each row to one
 * of three layouts. addSections appends every section as its own row, followed by its items when
 * the section's layout is "vertical_list". getItemViewType maps each entry to a view type,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Item rows take
 * their colour from the nearest section above them. Clicks on vertical rows, and through
 * forwarders on items inside horizontal sections, all end at the one AdapterItemListener given to
 * the constructor.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.ui.CircleTransform;
import com.fenrolor.cacao.util.DimensionUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VerticalMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate row layouts, load images with Picasso and read dimension resources.
     */
    private final Context context;

    /**
     * Mixed list of Section and AdapterItem entries; each entry's class and position decide its
     * view type and colours. Only addSections fills it, so every AdapterItem here comes after the
     * Section it belongs to.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Receives every selected item; it is not null-checked, so a null listener fails on the first
     * click.
     */
    private AdapterItemListener listener;

    public VerticalMainAdapter(Context context, AdapterItemListener adapterItemListener) {
        this.context = context;
        this.listener = adapterItemListener;
    }

    /**
     * Appends to what is already there, so call clear first to replace the content. Example: A
     * ("vertical_list", items a1, a2) and B ("horizontal_list", items b1 to b3) give [A, a1, a2,
     * B] with view types 1, 0, 0, 2. B's items are not added as rows; its horizontal view shows
     * them. A section with any other layout adds only its header row.
     */
    public void addSections(List<Section> sections) {
        for (Section section : sections) {
            items.add(section);
            if (section.getTemplate().getLayout().equals("vertical_list")) {
                items.addAll(section.getItems());
            }
        }
    }

    public void clear() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // These numbers must match those from getItemViewType: 0 is an item row, 1 a section
        // header, 2 a horizontal section.
        switch (viewType) {
            case 0:
                // parent supplies layout params, but attachToRoot is false because RecyclerView
                // attaches the row itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_vertical, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_vertical_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.view_horizontal, parent, false);
                viewHolder = new HorizontalViewHolder(view);
                break;
            default:
                // getItemViewType only returns 0, 1 or 2, so this is reached only if the two
                // methods stop agreeing.
                throw new IllegalStateException(viewType + " viewType not supported");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each entry is cast according to its view type, so getItemViewType and these casts must
        // agree on which class each type holds.
        switch (getItemViewType(position)) {
            case 0:
                AdapterItem item = (AdapterItem) items.get(position);
                // Color.parseColor throws IllegalArgumentException if the section's item colour is
                // not a valid colour string.
                int itemBackgroundColor = Color.parseColor(findItemBackgroundColor(position));
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

                bindItem(item, itemBackgroundColor, itemViewHolder);

                DimensionUtils.setRippleBackground(itemViewHolder.root, itemBackgroundColor,
                        DimensionUtils.withAlpha(itemBackgroundColor, 25));
                break;
            case 1:
                Section section = (Section) items.get(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

                // Header rows use the section's backgroundColor, while the item rows under it use
                // itemBackgroundColor.
                String sectionBackgroundColor = section.getTemplate().getBackgroundColor();
                int color = Color.parseColor(sectionBackgroundColor);

                headerViewHolder.container.setBackgroundColor(color);
                headerViewHolder.title.setText(section.getTitle());
                break;
            case 2:
                section = (Section) items.get(position);
                HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) viewHolder;

                // A forwarder is built on each bind so that clicks inside the horizontal list
                // reach this adapter's notifyItemSelected.
                horizontalViewHolder.bind(section, HorizontalViewItemForwarder.create(this));
                break;
            default:
                throw new IllegalArgumentException("Not supported type");
        }
    }

    /**
     * Entry point for selections from horizontal sections through HorizontalViewItemForwarder; the
     * item goes straight to the listener.
     */
    void notifyItemSelected(AdapterItem item) {
        listener.onItemSelected(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Any section whose layout is not exactly "horizontal_list" (the check is case-sensitive)
        // is drawn as a header, "vertical_list" included.
        int itemViewType;
        Object item = items.get(position);
        if (item instanceof Section) {
            if (((Section) item).getTemplate().getLayout().equals("horizontal_list")) {
                itemViewType = 2; // horizontal template
            } else {
                itemViewType = 1; // header template
            }
        } else {
            itemViewType = 0; // item template
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Walks back from the row to the nearest Section entry and returns its itemBackgroundColor.
     * Example: in [A, a1, a2, B], position 2 checks position 1, an item, then position 0 and finds
     * A. The white fallback is reached only when no Section comes before the position, which
     * addSections never produces.
     */
    private String findItemBackgroundColor(int position) {
        for (int i = position - 1; i >= 0; i--) {
            Object potentialSection = items.get(i);
            if (potentialSection instanceof Section) {
                return ((Section) potentialSection).getTemplate().getItemBackgroundColor();
            }
        }
        return "#FFFFFF";
    }

    private void bindItem(AdapterItem item, int itemBackgroundColor, ItemViewHolder itemViewHolder) {
        itemViewHolder.title.setText(item.getTitle());

        // Adds a trailing space to non-empty decorated text. Null or empty text sets "", so a
        // recycled row does not keep an earlier item's text.
        itemViewHolder.decoratedStartText.setText(!TextUtils.isEmpty(item.getDecoratedStartText()) ? item.getDecoratedStartText() + " " : "");

        bindIcon(item, itemViewHolder);
        // A new listener is made on each bind and holds the item now shown, so a recycled row
        // reports its current item.
        itemViewHolder.root.setOnClickListener(AdapterItemClickListener.create(this, item));
        itemViewHolder.root.setBackgroundColor(itemBackgroundColor);
    }

    /**
     * Called by AdapterItemClickListener for vertical rows; the clicked view is ignored and only
     * the item reaches the listener.
     */
    void onItemClick(AdapterItem item, View view) {
        listener.onItemSelected(item);
    }

    /**
     * imageUrl wins over iconUrl. An image is cropped to a circle and fills the container with no
     * padding. An icon is loaded unchanged inside padding taken from
     * meditation_exercise_item_icon_padding.
     */
    private void bindIcon(AdapterItem item, ItemViewHolder itemViewHolder) {
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.with(context).load(item.getImageUrl())
                    .transform(new CircleTransform())
                    .into(itemViewHolder.icon);

            itemViewHolder.iconContainer.setPadding(0,0,0,0);
        } else if(!TextUtils.isEmpty(item.getIconUrl())) {
            Picasso.with(context).load(item.getIconUrl()).into(itemViewHolder.icon);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.meditation_exercise_item_icon_padding);
            itemViewHolder.iconContainer.setPadding(
                    padding,
                    padding,
                    padding,
                    padding);
        } else {
            // Neither: a recycled row drops the earlier item's icon and any load still pending.
            Picasso.with(context).cancelRequest(itemViewHolder.icon);
            itemViewHolder.icon.setImageDrawable(null);
        }


        // The container's background must be a GradientDrawable, or the cast throws
        // ClassCastException; an empty primaryColor leaves its colour unchanged. It is mutated so
        // that rows from the same drawable resource do not share one colour.
        if (!TextUtils.isEmpty(item.getPrimaryColor())) {
            int primaryColor = Color.parseColor(item.getPrimaryColor());
            GradientDrawable background = ((GradientDrawable) itemViewHolder.iconContainer.getBackground().mutate());

            background.setColor(primaryColor);
        }
    }

    /**
     * Section template read from JSON: layout picks header or horizontal rendering, and the two
     * colours style the header and the item rows. Jackson ignores unknown JSON properties here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static abstract class MainItem implements Parcelable {

        /**
         * Jackson builds templates through this factory; a missing or null colour becomes white,
         * while layout is passed on as given.
         */
        @JsonCreator
        public static MainItem create(@JsonProperty("layout") String layout,
                                      @JsonProperty("backgroundColor") String backgroundColor,
                                      @JsonProperty("itemBackgroundColor") String itemBackgroundColor) {
            String backgroundColorSafe = backgroundColor == null ? "#FFFFFF" : backgroundColor;
            String itemBackgroundColorSafe = itemBackgroundColor == null ? "#FFFFFF" : itemBackgroundColor;

            return new ParcelableTemplate(layout, backgroundColorSafe, itemBackgroundColorSafe);
        }

        /**
         * Vertical-list template with white header and white rows.
         */
        public static MainItem createDefault() {
            return create("vertical_list", "#FFFFFF", "#FFFFFF");
        }

        @JsonProperty("layout")
        public abstract String getLayout();

        @JsonProperty("backgroundColor")
        public abstract String getBackgroundColor();

        @JsonProperty("itemBackgroundColor")
        public abstract String getItemBackgroundColor();
    }

    /**
     * A titled group of items with its template. create returns a ParcelableSection, whose
     * SectionImpl constructor rejects a null title, template or item list with
     * NullPointerException. Jackson reads sections through create.
     */
    public static abstract class Section implements Parcelable {

        @JsonCreator
        public static Section create(@JsonProperty("title") String title,
                                     @JsonProperty("template") MainItem template,
                                     @JsonProperty("items") List<AdapterItem> items) {
            return new ParcelableSection(title, template, items);
        }

        public abstract String getTitle();

        public abstract MainItem getTemplate();

        public abstract List<AdapterItem> getItems();
    }

    /**
     * One selectable entry. Instances come from builder, which requires id, title, primaryColor
     * and locked before build succeeds. Jackson reads items as ParcelableItem.
     */
    @JsonDeserialize(as = ParcelableItem.class)
    public static abstract class AdapterItem implements Parcelable {

        public static ItemBuilder builder() {
            return new ItemImpl.ItemImplBuilder();
        }


        public abstract String getId();

        public abstract String getDecoratedStartText();

        public abstract String getTitle();

        public abstract String getSubtitle();

        public abstract String getImageUrl();

        public abstract String getIconUrl();

        public abstract String getPrimaryColor();

        public abstract String getSummary();

        public abstract boolean isLocked();

        public abstract Integer getLockedResId();

        public static abstract class ItemBuilder {
            public abstract ItemBuilder setId(String id);

            public abstract ItemBuilder setDecoratedStartText(String decoratedStartText);

            public abstract ItemBuilder setTitle(String title);

            public abstract ItemBuilder setSubtitle(String subtitle);

            public abstract ItemBuilder setImageUrl(String imageUrl);

            public abstract ItemBuilder setIconUrl(String iconUrl);

            public abstract ItemBuilder setPrimaryColor(String primaryColor);

            public abstract ItemBuilder setSummary(String summary);

            public abstract ItemBuilder setLocked(boolean isLocked);

            public abstract ItemBuilder setLockedResId(Integer lockedResId);

            public abstract AdapterItem build();
        }
    }

    /**
     * Views of a section header row, bound by ButterKnife in the constructor.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.container)
        RelativeLayout container;

        @InjectView(R.id.title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    static class HorizontalViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item view itself is the HorizontalView, so the root of view_horizontal must be a
         * HorizontalView or the constructor's cast throws ClassCastException.
         */
        private HorizontalView horizontalView;

        HorizontalViewHolder(View itemView) {
            super(itemView);

            this.horizontalView = (HorizontalView) itemView;
        }

        /**
         * The whole horizontal view is painted with the section's itemBackgroundColor, not its
         * backgroundColor.
         */
        void bind(Section section, HorizontalView.HorizontalViewItemListener horizontalViewItemListener) {
            horizontalView.setItemListener(horizontalViewItemListener);
            horizontalView.setTitle(section.getTitle());
            horizontalView.setItems(section.getItems());
            horizontalView.setBackgroundColor(Color.parseColor(section.getTemplate().getItemBackgroundColor()));
        }
    }

    /**
     * Views of an item row, bound by ButterKnife in the constructor; root takes the click listener
     * and background colour.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.root)
        RelativeLayout root;

        @InjectView(R.id.decorated_start_text)
        TextView decoratedStartText;

        @InjectView(R.id.title)
        TextView title;

        @InjectView(R.id.icon_container)
        FrameLayout iconContainer;

        @InjectView(R.id.icon)
        ImageView icon;

        ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives items chosen either from a vertical row or from inside a horizontal section.
     */
    public interface AdapterItemListener {
        void onItemSelected(AdapterItem item);
    }
}
