/*
 * Immutable template value holding a layout name and two colour strings, all required to be
 * non-null. Its getters carry the same JSON property names as MainItem, so serializing a template
 * writes layout, backgroundColor and itemBackgroundColor. equals accepts any MainItem with equal
 * values, and hashCode mixes the three strings.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class TemplateImpl extends VerticalMainAdapter.MainItem {

    private final String layout;

    private final String backgroundColor;

    private final String itemBackgroundColor;

    /**
     * Throws NullPointerException naming the first null argument in parameter order, for example
     * "Null layout". Colour strings are not validated here, so a bad value fails only later, in
     * Color.parseColor during binding.
     */
    TemplateImpl(String layout, String backgroundColor, String itemBackgroundColor) {
        if (layout == null) {
            throw new NullPointerException("Null layout");
        }
        this.layout = layout;
        if (backgroundColor == null) {
            throw new NullPointerException("Null backgroundColor");
        }
        this.backgroundColor = backgroundColor;
        if (itemBackgroundColor == null) {
            throw new NullPointerException("Null itemBackgroundColor");
        }
        this.itemBackgroundColor = itemBackgroundColor;
    }

    @Override
    @JsonProperty("layout")
    public String getLayout() {
        return layout;
    }

    @Override
    @JsonProperty("backgroundColor")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    @JsonProperty("itemBackgroundColor")
    public String getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    @Override
    public String toString() {
        return "Template{layout=" + layout + ", backgroundColor=" + backgroundColor
                + ", itemBackgroundColor=" + itemBackgroundColor + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VerticalMainAdapter.MainItem) {
            VerticalMainAdapter.MainItem that = (VerticalMainAdapter.MainItem) o;
            return layout.equals(that.getLayout())
                    && backgroundColor.equals(that.getBackgroundColor())
                    && itemBackgroundColor.equals(that.getItemBackgroundColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each of the three strings is mixed in by multiplying by 1000003 and then XORing its
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= layout.hashCode();
        h *= 1000003;
        h ^= backgroundColor.hashCode();
        h *= 1000003;
        h ^= itemBackgroundColor.hashCode();
        return h;
    }
}
