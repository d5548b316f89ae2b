/*
 * Binds a HomeViewModel and passes each FertilitySettings value to its fertilityAction. The result
 * is returned so the call can run as an Rx Func1 step.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.fertility.FertilityManager;

import rx.functions.Func1;

final class FertilityHandler implements Func1 {
    private final HomeViewModel viewModel;

    private FertilityHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(HomeViewModel viewModel) {
        return new FertilityHandler(viewModel);
    }

    @Override public Object call(Object model) {
        return viewModel.fertilityAction((FertilityManager.FertilitySettings) model);
    }
}
