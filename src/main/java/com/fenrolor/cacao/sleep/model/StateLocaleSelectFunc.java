/*
 * Reads the locale string out of the app State, exactly as StateLocaleFunc does; loadDay uses this
 * one.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.atom.State;

import rx.functions.Func1;

final class StateLocaleSelectFunc implements Func1<State, String> {
    private static final StateLocaleSelectFunc INSTANCE = new StateLocaleSelectFunc();
    private StateLocaleSelectFunc(){}

    public static Func1<State, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(State state) {
        return state.locale();
    }
}
