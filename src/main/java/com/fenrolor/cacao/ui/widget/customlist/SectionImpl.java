/*
 * Immutable section value holding a title, a template and its list of items, each required to be
 * non-null. equals and hashCode combine all three fields and compare against any Section through
 * its getters.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import java.util.List;

abstract class SectionImpl extends VerticalMainAdapter.Section {

    private final String title;

    private final VerticalMainAdapter.MainItem template;

    private final List<VerticalMainAdapter.AdapterItem> items;

    SectionImpl(String title, VerticalMainAdapter.MainItem template, List<VerticalMainAdapter.AdapterItem> items) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (template == null) {
            throw new NullPointerException("Null template");
        }
        this.template = template;
        if (items == null) {
            throw new NullPointerException("Null items");
        }
        // The list is stored as given, not copied, so later changes to it show up in getItems,
        // equals and hashCode.
        this.items = items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public VerticalMainAdapter.MainItem getTemplate() {
        return template;
    }

    @Override
    public List<VerticalMainAdapter.AdapterItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "Section{title=" + title + ", template=" + template + ", items=" + items + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VerticalMainAdapter.Section) {
            VerticalMainAdapter.Section that = (VerticalMainAdapter.Section) o;
            return title.equals(that.getTitle())
                    && template.equals(that.getTemplate())
                    && items.equals(that.getItems());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the item hash: start at 1, then multiply by 1000003 and XOR in each
        // field's hash. The items term comes from List.hashCode, so it depends on every item's
        // hashCode.
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= template.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        return h;
    }
}
