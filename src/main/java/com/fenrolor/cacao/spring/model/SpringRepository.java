/*
 * The user's Spring bottles for the home screen. HomeViewModel is given one but
 * reads nothing from it, so it has no members.
 */
package com.fenrolor.cacao.spring.model;

public class SpringRepository {

    public SpringRepository() {
    }
}
