/*
 * Stateless singleton Func2 that applies a ComposeFunc to the previous HomeViewModel.State through
 * HomeViewModel.updateState. Its (previous state, function) argument shape lets each step yield
 * the next state in an accumulator.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.atom.Atom.ComposeFunc;

import rx.functions.Func2;

final class StateReducer implements Func2 {
    private static final StateReducer INSTANCE =
            new StateReducer();

    private StateReducer() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(
            Object previous, Object func) {
        return HomeViewModel.updateState((HomeViewModel.State) previous, (ComposeFunc) func);
    }
}
