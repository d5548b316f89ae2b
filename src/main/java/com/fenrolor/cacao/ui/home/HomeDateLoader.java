/*
 * Maps a LocalDate to the result of viewModel.fertilityModel for that date, so the view model's
 * fertility loading can be passed as an Rx Func1. Non-LocalDate input throws ClassCastException.
 */
package com.fenrolor.cacao.ui.home;

import org.joda.time.LocalDate;

import rx.functions.Func1;

final class HomeDateLoader implements
        Func1 {
    private final HomeViewModel viewModel;

    private HomeDateLoader(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Func1 create(
            HomeViewModel viewModel) {
        return new HomeDateLoader(viewModel);
    }

    @Override public Object call(
            Object date) {
        return viewModel.fertilityModel((LocalDate) date);
    }
}
