/*
 * Immutable value behind AdapterItem, plus a builder that checks required properties before
 * creating an item. id, title and primaryColor must be non-null in both the builder and the
 * constructor. The other text fields and lockedResId may be null. equals and hashCode cover all
 * ten fields and compare against any AdapterItem through its getters, so items of different
 * subclasses with the same values are equal. build returns a ParcelableItem made from the
 * collected values.
 */
package com.fenrolor.cacao.ui.widget.customlist;

/** An object that represents an item in a list view */
abstract class ItemImpl extends VerticalMainAdapter.AdapterItem {

    private final String id;

    private final String decoratedStartText;

    private final String title;

    private final String subtitle;

    private final String imageUrl;

    private final String iconUrl;

    private final String primaryColor;

    private final String summary;

    private final boolean locked;

    /**
     * May be null; nothing here checks it, even when locked is true.
     */
    private final Integer lockedResId;

    /**
     * Throws NullPointerException for a null id, title or primaryColor. The checks run in field
     * order, so with several nulls the message names the first one, such as "Null id".
     */
    ItemImpl(String id, String decoratedStartText, String title, String subtitle, String imageUrl,
             String iconUrl, String primaryColor, String summary, boolean locked, Integer lockedResId) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.decoratedStartText = decoratedStartText;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        if (primaryColor == null) {
            throw new NullPointerException("Null primaryColor");
        }
        this.primaryColor = primaryColor;
        this.summary = summary;
        this.locked = locked;
        this.lockedResId = lockedResId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDecoratedStartText() {
        return decoratedStartText;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getPrimaryColor() {
        return primaryColor;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public Integer getLockedResId() {
        return lockedResId;
    }

    /**
     * Lists every field and prints null for unset optional ones.
     */
    @Override
    public String toString() {
        return "Item{id=" + id + ", decoratedStartText=" + decoratedStartText + ", title=" + title
                + ", subtitle=" + subtitle + ", imageUrl=" + imageUrl + ", iconUrl=" + iconUrl
                + ", primaryColor=" + primaryColor + ", summary=" + summary + ", locked=" + locked
                + ", lockedResId=" + lockedResId + "}";
    }

    /**
     * Optional fields compare null-safely: two nulls are equal, while null against a value is not.
     * The other object's getters are read instead of its fields, so any AdapterItem subclass can
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VerticalMainAdapter.AdapterItem) {
            VerticalMainAdapter.AdapterItem that = (VerticalMainAdapter.AdapterItem) o;
            return id.equals(that.getId())
                    && (decoratedStartText == null ? that.getDecoratedStartText() == null : decoratedStartText.equals(that.getDecoratedStartText()))
                    && title.equals(that.getTitle())
                    && (subtitle == null ? that.getSubtitle() == null : subtitle.equals(that.getSubtitle()))
                    && (imageUrl == null ? that.getImageUrl() == null : imageUrl.equals(that.getImageUrl()))
                    && (iconUrl == null ? that.getIconUrl() == null : iconUrl.equals(that.getIconUrl()))
                    && primaryColor.equals(that.getPrimaryColor())
                    && (summary == null ? that.getSummary() == null : summary.equals(that.getSummary()))
                    && locked == that.isLocked()
                    && (lockedResId == null ? that.getLockedResId() == null : lockedResId.equals(that.getLockedResId()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in order, multiplies by 1000003 and XORs in that field's
     * hash, letting int overflow wrap. A null optional field adds 0, and locked adds 1231 for true
     * or 1237 for false, as Boolean.hashCode does. Example: after the first step h is 1000003,
     * which is then XORed with id.hashCode().
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (decoratedStartText == null) ? 0 : decoratedStartText.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        h *= 1000003;
        h ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
        h *= 1000003;
        h ^= primaryColor.hashCode();
        h *= 1000003;
        h ^= (summary == null) ? 0 : summary.hashCode();
        h *= 1000003;
        h ^= locked ? 1231 : 1237;
        h *= 1000003;
        h ^= (lockedResId == null) ? 0 : lockedResId.hashCode();
        return h;
    }

    /**
     * Mutable builder whose setters store a value and return the builder for chaining; nothing is
     * checked until build.
     */
    static final class ItemImplBuilder extends ItemBuilder {

        private String id;

        private String decoratedStartText;

        private String title;

        private String subtitle;

        private String imageUrl;

        private String iconUrl;

        private String primaryColor;

        private String summary;

        /**
         * Boxed so that build can tell an unset value (null) from false.
         */
        private Boolean locked;

        private Integer lockedResId;

        @Override
        public ItemBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public ItemBuilder setDecoratedStartText(String decoratedStartText) {
            this.decoratedStartText = decoratedStartText;
            return this;
        }

        @Override
        public ItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public ItemBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public ItemBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        @Override
        public ItemBuilder setPrimaryColor(String primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        @Override
        public ItemBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public ItemBuilder setLocked(boolean isLocked) {
            this.locked = isLocked;
            return this;
        }

        @Override
        public ItemBuilder setLockedResId(Integer lockedResId) {
            this.lockedResId = lockedResId;
            return this;
        }

        @Override
        public VerticalMainAdapter.AdapterItem build() {
            // Collects every missing required name before failing, so one message reports them
            // all. With no id and no locked set, the message is "Missing required properties: id
            // locked". Because locked has been checked for null, unboxing it in the call below
            // cannot fail.
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (title == null) {
                missing += " title";
            }
            if (primaryColor == null) {
                missing += " primaryColor";
            }
            if (locked == null) {
                missing += " locked";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ParcelableItem(id, decoratedStartText, title, subtitle, imageUrl, iconUrl,
                    primaryColor, summary, locked, lockedResId);
        }
    }
}
