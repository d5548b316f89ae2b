/*
 * Binds a HomeViewModel and sends each MenstrualCycleBar it receives to menstrualAction, returning
 * that result. It keeps no state of its own besides the view model.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.fertility.menstrualcycle.model.MenstrualCycleBar;

import rx.functions.Func1;

final class MenstrualCycleHandler implements Func1 {
    private final HomeViewModel viewModel;

    private MenstrualCycleHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(
            HomeViewModel viewModel) {
        return new MenstrualCycleHandler(viewModel);
    }

    @Override public Object call(Object model) {
        return viewModel.menstrualAction((MenstrualCycleBar) model);
    }
}
