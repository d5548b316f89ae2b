/*
 * Binds a HomeViewModel and routes each Throwable it receives to handleStressError. It returns
 * that method's result, so the handling can be plugged in as a Func1.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class ErrorHandler implements Func1 {
    private final HomeViewModel viewModel;

    private ErrorHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(
            HomeViewModel viewModel) {
        return new ErrorHandler(viewModel);
    }

    @Override public Object call(Object e) {
        return viewModel.handleStressError((Throwable) e);
    }
}
