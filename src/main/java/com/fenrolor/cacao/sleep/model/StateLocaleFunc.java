/*
 * Reads the locale string out of the app State; loadDays uses it to choose the locale its
 * summaries are built with.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.atom.State;

import rx.functions.f;

final class StateLocaleFunc implements f<State, String> {
    /**
     * A single shared instance, since the function holds no state.
     */
    private static final StateLocaleFunc INSTANCE = new StateLocaleFunc();
    private StateLocaleFunc(){}

    public static f<State, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(State state) {
        return state.locale();
    }
}
