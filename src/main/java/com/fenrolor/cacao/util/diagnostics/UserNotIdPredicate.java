/*
 * Predicate that passes every User whose id is not equal to the stored id, comparing the Long
 * values with equals, so built with 7 it rejects user 7.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.fenrolor.cacao.model.User;

import java8.util.function.Predicate;

final class UserNotIdPredicate implements Predicate {

    private final Long userId;

    private UserNotIdPredicate(Long userId) {
        this.userId = userId;
    }

    public static Predicate of(Long userId) {
        return new UserNotIdPredicate(userId);
    }

    @Override
    public boolean test(Object user) {
        return !((User) user).getId().equals(userId);
    }
}
