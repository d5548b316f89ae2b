/*
 * Captures one boolean flag. Applied to a HomeViewModel.State, it returns HomeViewModel.leafState
 * of that flag and state. The flag is fixed when the mapper is created.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.atom.Atom.ComposeFunc;

final class BooleanStateMapper implements ComposeFunc {
    private final boolean enabled;

    private BooleanStateMapper(boolean enabled) {
        this.enabled = enabled;
    }

    public static ComposeFunc create(
            boolean enabled) {
        return new BooleanStateMapper(enabled);
    }

    @Override public Object apply(
            Object state) {
        return HomeViewModel.leafState(enabled, (HomeViewModel.State) state);
    }
}
