/*
 * Shared stateless Rx action that casts each received object to Long and passes it to
 * QueryUtils.ignore; any other type fails with ClassCastException.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.util.query.QueryUtils;

import rx.functions.Action1;

final class ActiveUserIdAction implements Action1 {

    private static final ActiveUserIdAction INSTANCE = new ActiveUserIdAction();

    private ActiveUserIdAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activeId) {
        QueryUtils.ignore((Long) activeId);
    }
}
