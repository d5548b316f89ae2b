/*
 * Stateless singleton Func1 that turns each emitted UserConfig into the value
 * HomeViewModel.userConfigChanged returns for it.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.model.UserConfig;

import rx.functions.Func1;

final class UserConfigHandler implements Func1 {
    private static final UserConfigHandler INSTANCE =
            new UserConfigHandler();

    private UserConfigHandler() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object config) {
        return HomeViewModel.userConfigChanged((UserConfig) config);
    }
}
