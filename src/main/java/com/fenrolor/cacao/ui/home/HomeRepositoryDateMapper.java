/*
 * Turns a LocalDate into repository.observeActivityState for that date, wrapping a
 * HomeActivityProvider as an Rx Func1. Whatever observeActivityState returns is passed back as is,
 * and the mapper adds no caching or filtering of its own.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.home.HomeActivityProvider;
import org.joda.time.LocalDate;

import rx.functions.Func1;

final class HomeRepositoryDateMapper implements
        Func1 {
    private final HomeActivityProvider repository;

    private HomeRepositoryDateMapper(HomeActivityProvider repository) {
        this.repository = repository;
    }

    public static Func1 create(
            HomeActivityProvider repository) {
        return new HomeRepositoryDateMapper(repository);
    }

    @Override public Object call(
            Object date) {
        return repository
                .observeActivityState((LocalDate) date);
    }
}
