/*
 * Shared stateless Rx function that maps a Leaf to the User its getUser returns, so
 * buildUserLeafPairs can read each leaf's owner.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.model.Leaf;

import rx.functions.Func1;

final class LeafUserFunc implements Func1 {

    private static final LeafUserFunc INSTANCE = new LeafUserFunc();

    private LeafUserFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object leaf) {
        return ((Leaf) leaf).getUser();
    }
}
