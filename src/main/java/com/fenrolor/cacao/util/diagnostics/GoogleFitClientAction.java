/*
 * Shared stateless Rx action used during logout for each emitted GoogleApiClient; it casts the
 * value and passes it to QueryUtils.ignore, doing nothing else.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.util.query.QueryUtils;
import com.google.android.gms.common.api.GoogleApiClient;

import rx.functions.Action1;

final class GoogleFitClientAction implements Action1 {

    private static final GoogleFitClientAction INSTANCE = new GoogleFitClientAction();

    private GoogleFitClientAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object client) {
        QueryUtils.ignore((GoogleApiClient) client);
    }
}
