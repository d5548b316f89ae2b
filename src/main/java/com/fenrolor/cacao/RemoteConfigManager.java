/*
 * App settings that a remote configuration could override; here they are the values shipped with
 * the app (values/web.xml), read through the application context.
 */
package com.fenrolor.cacao;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public SupportedLocales getSupportedLocales() {
        return new SupportedLocales(CacaoApplication.Companion.getComponent().context()
                .getString(R.string.default_locale));
    }
}
