/*
 * Binds a HomeViewModel and hands each HomeMeditationViewState passed in to its meditationAction,
 * returning the result unchanged. Inputs of any other type fail the cast.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class MeditationStateHandler implements Func1 {
    private final HomeViewModel viewModel;

    private MeditationStateHandler(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(
            HomeViewModel viewModel) {
        return new MeditationStateHandler(viewModel);
    }

    @Override public Object call(
            Object model) {
        return viewModel.meditationAction((HomeViewModel.HomeMeditationViewState) model);
    }
}
