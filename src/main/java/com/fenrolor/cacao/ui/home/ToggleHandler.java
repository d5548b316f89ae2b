/*
 * Forwards each Boolean it receives to viewModel.googleFitAction and returns that result. Binding
 * the view model lets the call be used as an Rx Func1.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class ToggleHandler implements Func1 {
    private final HomeViewModel viewModel;

    private ToggleHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(
            HomeViewModel viewModel) {
        return new ToggleHandler(viewModel);
    }

    @Override public Object call(Object showGoogleFit) {
        return viewModel.googleFitAction((Boolean) showGoogleFit);
    }
}
