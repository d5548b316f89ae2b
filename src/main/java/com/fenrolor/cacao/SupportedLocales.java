/*
 * The locales the app's server texts come in; defaultLocale is the one used when a text lacks the
 * asked locale.
 */
package com.fenrolor.cacao;

public class SupportedLocales {

    private final String defaultLocale;

    public SupportedLocales(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public String defaultLocale() {
        return defaultLocale;
    }
}
