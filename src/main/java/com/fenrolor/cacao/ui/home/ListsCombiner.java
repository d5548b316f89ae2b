/*
 * Stateless singleton Func3 that casts its three arguments to List and returns
 * HomeViewModel.reorder(first, second, third). Argument order is kept, so swapping the inputs
 * changes what reorder receives.
 */
package com.fenrolor.cacao.ui.home;

import java.util.List;

import rx.functions.Func3;

final class ListsCombiner implements Func3 {

    private static final ListsCombiner INSTANCE =
            new ListsCombiner();

    private ListsCombiner() {
    }

    public static Func3 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object first,
            Object second, Object third) {
        return HomeViewModel.reorder((List) first, (List) second, (List) third);
    }
}
