/*
 * Shared stateless Rx function that turns a List into an Observable emitting its elements in
 * order; buildUserLeafPairs applies it to the leaf list.
 */
package com.fenrolor.cacao.util.diagnostics;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFunc implements Func1 {

    private static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

    private ListToObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object leaves) {
        return Observable.from((List) leaves);
    }
}
