/*
 * Wraps a HomeMeditationPresenter as an Rx Func1. Each LocalDate is cast and passed to
 * loadViewState, and that result is returned unchanged, so the dates arriving upstream decide
 * which meditation view state is loaded.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.home.HomeMeditationPresenter;
import org.joda.time.LocalDate;

import rx.functions.Func1;

final class HomeLoaderDateMapper implements
        Func1 {
    private final HomeMeditationPresenter repository;

    private HomeLoaderDateMapper(
            HomeMeditationPresenter repository) {
        this.repository = repository;
    }

    public static Func1 create(
            HomeMeditationPresenter repository) {
        return new HomeLoaderDateMapper(repository);
    }

    @Override public Object call(
            Object date) {
        return repository.loadViewState((LocalDate) date);
    }
}
