/*
 * The firmware version a Leaf runs, holding its settings.
 */
package com.fenrolor.cacao.model;

public class LeafFwVersion {

    private LeafFwSettings leafFwSettings;

    public LeafFwSettings getLeafFwSettings() {
        return leafFwSettings;
    }

    public void setLeafFwSettings(LeafFwSettings leafFwSettings) {
        this.leafFwSettings = leafFwSettings;
    }
}
