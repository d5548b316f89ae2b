/*
 * Holds one MenstrualCycleBar. Applied as a ComposeFunc, it hands the bar and the incoming
 * HomeViewModel.State to HomeViewModel.menstrualState and returns that result as the next state.
 * The bar is fixed at create time, so each new bar needs a new mapper.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.atom.Atom.ComposeFunc;
import com.fenrolor.cacao.fertility.menstrualcycle.model.MenstrualCycleBar;

final class MenstrualCycleStateMapper implements ComposeFunc {
    private final MenstrualCycleBar menstrualCycle;

    private MenstrualCycleStateMapper(MenstrualCycleBar menstrualCycle) {
        this.menstrualCycle = menstrualCycle;
    }

    public static ComposeFunc create(
            MenstrualCycleBar menstrualCycle) {
        return new MenstrualCycleStateMapper(menstrualCycle);
    }

    @Override public Object apply(
            Object state) {
        return HomeViewModel.menstrualState(menstrualCycle,
                (HomeViewModel.State) state);
    }
}
