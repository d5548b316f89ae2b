/*
 * The day's hydration for the home screen. HomeViewModel is given one but
 * reads nothing from it, so it has no members.
 */
package com.fenrolor.cacao.hydration;

public class HydrationDayLoader {

    public HydrationDayLoader() {
    }
}
