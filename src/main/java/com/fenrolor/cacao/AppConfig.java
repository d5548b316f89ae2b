/*
 * App settings read from resources (values/diagnostics.xml).
 */
package com.fenrolor.cacao;

public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Whether DiagnosticsReporter.loadUsers may repair a device holding several users.
     */
    public boolean isUserCheckEnabled() {
        return CacaoApplication.Companion.getComponent().context().getResources()
                .getBoolean(R.bool.user_check_enabled);
    }
}
