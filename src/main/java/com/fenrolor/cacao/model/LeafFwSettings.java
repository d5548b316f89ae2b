/*
 * Settings of a firmware version, with its name.
 */
package com.fenrolor.cacao.model;

public class LeafFwSettings {

    private String fwVersionName;

    public String getFwVersionName() {
        return fwVersionName;
    }

    public void setFwVersionName(String fwVersionName) {
        this.fwVersionName = fwVersionName;
    }
}
