/*
 * A paired Leaf device: its Bluetooth address, the user it belongs to and the firmware it runs.
 * Stored locally in CacaoContract.Leaf2.
 */
package com.fenrolor.cacao.model;

public class Leaf extends Entity {

    private String btDeviceAddress;
    private User user;
    private LeafFwVersion currentFwVersion;

    public String getBtDeviceAddress() {
        return btDeviceAddress;
    }

    public void setBtDeviceAddress(String btDeviceAddress) {
        this.btDeviceAddress = btDeviceAddress;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LeafFwVersion getCurrentFwVersion() {
        return currentFwVersion;
    }

    public void setCurrentFwVersion(LeafFwVersion currentFwVersion) {
        this.currentFwVersion = currentFwVersion;
    }
}
