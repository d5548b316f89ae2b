/*
 * Consumer bound to one DiagnosticsReporter; it casts each element to User and calls the owner's
 * deleteUserData, removing that user's row and config.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.model.User;

import java8.util.function.Consumer;

final class UserDeleteConsumer implements Consumer {

    private final DiagnosticsReporter owner;

    private UserDeleteConsumer(DiagnosticsReporter owner) {
        this.owner = owner;
    }

    public static Consumer of(DiagnosticsReporter owner) {
        return new UserDeleteConsumer(owner);
    }

    @Override
    public void accept(Object user) {
        owner.deleteUserData((User) user);
    }
}
