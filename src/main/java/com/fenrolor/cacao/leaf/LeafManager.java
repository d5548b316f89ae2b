/*
 * The user's leaf device for the home screen. HomeViewModel is given one but
 * reads nothing from it, so it has no members.
 */
package com.fenrolor.cacao.leaf;

public class LeafManager {

    public LeafManager() {
    }
}
