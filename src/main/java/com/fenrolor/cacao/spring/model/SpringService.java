/*
 * Spring bottle access for the home screen. HomeViewModel is given one but
 * reads nothing from it, so it has no members.
 */
package com.fenrolor.cacao.spring.model;

public class SpringService {

    public SpringService() {
    }
}
