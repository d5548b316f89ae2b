/*
 * Shared stateless Rx function that takes a List and returns Boolean true when it holds more than
 * one element; checkUsers applies it to the user list.
 */
package com.fenrolor.cacao.util.diagnostics;

import java.util.List;

import rx.functions.Func1;

final class HasMultipleUsersFunc implements Func1 {

    private static final HasMultipleUsersFunc INSTANCE = new HasMultipleUsersFunc();

    private HasMultipleUsersFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object users) {
        return ((List) users).size() > 1;
    }
}
