/*
 * Stateless shared Func1 that casts its input to UserConfig and returns
 * UserConfigUtil.isGoogleFitEnabled of it. It keeps no fields, so one instance serves every caller.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.model.UserConfig;
import com.fenrolor.cacao.util.config.UserConfigUtil;

import rx.functions.Func1;

final class UserConfigMapper implements Func1 {
    private static final UserConfigMapper INSTANCE =
            new UserConfigMapper();

    private UserConfigMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object config) {
        return UserConfigUtil.isGoogleFitEnabled((UserConfig) config);
    }
}
