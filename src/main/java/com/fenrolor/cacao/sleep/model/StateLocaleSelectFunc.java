/*
 * Reads the locale string out of the app State, exactly as StateLocaleFunc does; loadDay uses this
 * one.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.atom.State;

import rx.functions.f;

final class StateLocaleSelectFunc implements f<State, String> {
    private static final StateLocaleSelectFunc INSTANCE = new StateLocaleSelectFunc();
    private StateLocaleSelectFunc(){}

    public static f<State, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(State state) {
        return state.locale();
    }
}
