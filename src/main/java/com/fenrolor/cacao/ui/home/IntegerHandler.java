/*
 * Binds a HomeViewModel and passes each Integer it receives to stressPercentAction, returning the
 * result. The input is cast, not parsed, so other types throw ClassCastException.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class IntegerHandler implements Func1 {
    private final HomeViewModel viewModel;

    private IntegerHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(HomeViewModel viewModel) {
        return new IntegerHandler(viewModel);
    }

    @Override public Object call(Object percent) {
        return viewModel.stressPercentAction((Integer) percent);
    }
}
