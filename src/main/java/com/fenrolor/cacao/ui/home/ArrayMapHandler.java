/*
 * Stateless singleton Func1 that casts its input to android.support.v4.util.Pair and returns
 * HomeViewModel.getValues of it.
 */
package com.fenrolor.cacao.ui.home;

import rx.functions.Func1;

final class ArrayMapHandler implements Func1 {
    private static final ArrayMapHandler INSTANCE =
            new ArrayMapHandler();

    private ArrayMapHandler() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object pair) {
        return HomeViewModel.getValues((android.support.v4.util.Pair) pair);
    }
}
