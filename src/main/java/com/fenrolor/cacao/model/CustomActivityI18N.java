/*
 * Holds one localized name of a CustomActivity for one locale string, with a back reference to the
 * owning activity. Equality and hashing build on Entity's fields, and both look at the owning
 * activity only through its local id.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * As with CustomActivity, an object without a typeName is read as this class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "typeName", defaultImpl = CustomActivityI18N.class)
public class CustomActivityI18N extends Entity {

    private CustomActivity customActivity;
    private String name;
    private String locale;

    public CustomActivity getCustomActivity() {
        return customActivity;
    }

    public void setCustomActivity(CustomActivity customActivity) {
        this.customActivity = customActivity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The owner counts by its local id only, as in equals, since its own hash covers its
        // localizations and would come back here.
        result = 31 * result + (customActivity != null && customActivity.getId() != null
                ? customActivity.getId().hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof CustomActivityI18N && super.equals(o)) {
            CustomActivityI18N that = (CustomActivityI18N) o;

            // Comparing the owner by id rather than with CustomActivity.equals keeps equality from
            // recursing, because CustomActivity.equals compares its localization list and would
            // come back here.
            if (customActivity != null ? !checkIds(customActivity, that.customActivity)
                    : that.customActivity != null)
                return false;
            if (name != null ? !name.equals(that.name) : that.name != null)
                return false;
            return locale != null ? locale.equals(that.locale) : that.locale == null;
        }
        return false;
    }

    // Compares the activities by their local ids only
    private boolean checkIds(CustomActivity c1, CustomActivity c2) {
        // A null on one side only counts as different, and nulls on both sides count as equal.
        if (c1 != null && c2 != null) {
            return c1.getId() != null
                    ? c1.getId().equals(c2.getId())
                    : c2.getId() == null;
        } else {
            return c1 == null && c2 == null;
        }
    }
}
