/*
 * Behaves exactly like ListToObservableFunc, turning a List into an Observable of its elements;
 * checkUsers applies it to the user list.
 */
package com.fenrolor.cacao.util.diagnostics;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFuncAlt implements Func1 {

    private static final ListToObservableFuncAlt INSTANCE = new ListToObservableFuncAlt();

    private ListToObservableFuncAlt() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object users) {
        return Observable.from((List) users);
    }
}
