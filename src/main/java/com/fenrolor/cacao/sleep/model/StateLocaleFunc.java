/*
 * Reads the locale string out of the app State; loadDays uses it to choose the locale its
 * summaries are built with.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.atom.State;

import rx.functions.Func1;

final class StateLocaleFunc implements Func1<State, String> {
    /**
     * A single shared instance, since the function holds no state.
     */
    private static final StateLocaleFunc INSTANCE = new StateLocaleFunc();
    private StateLocaleFunc(){}

    public static Func1<State, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(State state) {
        return state.locale();
    }
}
