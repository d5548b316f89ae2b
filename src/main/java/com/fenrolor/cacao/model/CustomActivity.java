/*
 * Models an activity type with per-locale names, a kcal coefficient, an icon URL and a
 * step-counting flag, on top of Entity's ids and timestamp. A lookup picks a localization by exact
 * locale string and falls back to the default locale from remote config. Instances sort by type
 * name without regard to case, and equality and hashing combine Entity's fields with every field
 * here, including the whole localization list.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.cacao.RemoteConfigManager;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import java8.util.stream.StreamSupport;

/**
 * A JSON object without a typeName is read as a plain CustomActivity.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, property = "typeName", defaultImpl = CustomActivity.class)
public class CustomActivity extends Entity implements Comparable {

    /**
     * Stays null until it is set, but both localization lookups stream over it and so need it to
     * be non-null.
     */
    private List<CustomActivityI18N> localizations;

    private String type;
    private BigDecimal activeKcalCoef;
    private String androidIconUrl;
    private Boolean countSteps;

    public List<CustomActivityI18N> getLocalizations() {
        return localizations;
    }

    public void setLocalizations(List<CustomActivityI18N> localizations) {
        this.localizations = localizations;
    }

    /**
     * Matching uses plain string equality, so "en" does not match "en_US". The default locale's
     * entry is looked up only when the requested locale is absent.
     */
    public @JsonIgnore
    CustomActivityI18N getLocalization(String locale) {
        return StreamSupport.stream(localizations)
                .filter(localization -> localeMatches(locale, localization))
                .findFirst()
                .orElseGet(this::defaultLocalization);
    }

    private static boolean localeMatches(String locale, CustomActivityI18N localization) {
        return localization.getLocale().equals(locale);
    }

    /**
     * Asks RemoteConfigManager for the default locale on every call and returns the first
     * localization with exactly that string; get throws if there is none.
     */
    private CustomActivityI18N defaultLocalization() {
        String defaultLocale = RemoteConfigManager.getInstance().getSupportedLocales()
                .defaultLocale();
        return StreamSupport.stream(localizations)
                .filter(localization -> defaultLocaleMatches(defaultLocale, localization))
                .findFirst()
                .get();
    }

    private static boolean defaultLocaleMatches(String locale, CustomActivityI18N localization) {
        return localization.getLocale().equals(locale);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getActiveKcalCoef() {
        return activeKcalCoef;
    }

    public void setActiveKcalCoef(BigDecimal activeKcalCoef) {
        this.activeKcalCoef = activeKcalCoef;
    }

    public String getAndroidIconUrl() {
        return androidIconUrl;
    }

    public void setAndroidIconUrl(String androidIconUrl) {
        this.androidIconUrl = androidIconUrl;
    }

    public Boolean getCountSteps() {
        return countSteps;
    }

    public void setCountSteps(Boolean countSteps) {
        this.countSteps = countSteps;
    }

    @Override
    public int hashCode() {
        // Starts from Entity's hash so the ids and timestamp count, then folds in each field with
        // the usual multiplier of 31; a null field adds 0.
        int result = super.hashCode();
        result = 31 * result + (localizations != null ? localizations.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (activeKcalCoef != null ? activeKcalCoef.hashCode() : 0);
        result = 31 * result + (androidIconUrl != null ? androidIconUrl.hashCode() : 0);
        result = 31 * result + (countSteps != null ? countSteps.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // super.equals requires the exact same runtime class, so a CustomActivity never equals a
        // subclass instance, even when every field matches.
        if (o instanceof CustomActivity && super.equals(o)) {
            CustomActivity that = (CustomActivity) o;

            if (localizations != null ? !localizations.equals(that.localizations)
                    : that.localizations != null)
                return false;
            if (type != null ? !type.equals(that.type) : that.type != null)
                return false;
            if (activeKcalCoef != null ? !activeKcalCoef.equals(that.activeKcalCoef)
                    : that.activeKcalCoef != null)
                return false;
            if (androidIconUrl != null ? !androidIconUrl.equals(that.androidIconUrl)
                    : that.androidIconUrl != null)
                return false;
            return countSteps == null ? that.countSteps == null : countSteps.equals(that.countSteps);
        }
        return false;
    }

    @Override
    public String toString() {
        return "CustomActivity{" +
                "localizations=" + localizations +
                ", type='" + type + '\'' +
                ", activeKcalCoef=" + activeKcalCoef +
                ", androidIconUrl='" + androidIconUrl + '\'' +
                ", countSteps=" + countSteps +
                '}';
    }

    /**
     * Orders by type lowercased in the default locale, so "Yoga" sorts after "running"; a null
     * type, or an argument that is not a CustomActivity, throws.
     */
    @Override
    public int compareTo(Object o) {
        Locale locale = Locale.getDefault();
        return getType().toLowerCase(locale).compareTo(((CustomActivity) o).getType()
                .toLowerCase(locale));
    }
}
