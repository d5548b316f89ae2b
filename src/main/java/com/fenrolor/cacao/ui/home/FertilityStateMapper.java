/*
 * Captures one FertilitySettings value. When applied to the current HomeViewModel.State, it
 * returns whatever HomeViewModel.fertilityState builds from those settings and that state. A
 * non-State argument fails the cast with ClassCastException.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.atom.Atom.ComposeFunc;
import com.fenrolor.cacao.fertility.FertilityManager;

final class FertilityStateMapper implements ComposeFunc {
    private final FertilityManager.FertilitySettings model;

    private FertilityStateMapper(FertilityManager.FertilitySettings model) {
        this.model = model;
    }

    public static ComposeFunc create(
            FertilityManager.FertilitySettings model) {
        return new FertilityStateMapper(model);
    }

    @Override public Object apply(
            Object state) {
        return HomeViewModel.fertilityState(model,
                (HomeViewModel.State) state);
    }
}
