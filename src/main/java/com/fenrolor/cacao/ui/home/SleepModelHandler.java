/*
 * Binds a HomeViewModel and forwards each HomeViewModel.SleepModel to its sleepAction, returning
 * that call's result unchanged.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class SleepModelHandler implements Func1 {
    private final HomeViewModel viewModel;

    private SleepModelHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(HomeViewModel viewModel) {
        return new SleepModelHandler(viewModel);
    }

    @Override public Object call(Object model) {
        return viewModel.sleepAction((HomeViewModel.SleepModel) model);
    }
}
