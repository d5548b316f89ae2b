/*
 * A user's settings synced with the server; stored locally in CacaoContract.UserConfig2.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class UserConfig extends Entity {

    /** Local id of the owning user; kept out of JSON like Entity's local id. */
    private Long userId;
    private boolean googleFitEnabled;
    private boolean leafEnabled;

    @JsonIgnore
    public Long getUserId() {
        return userId;
    }

    @JsonIgnore
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isGoogleFitEnabled() {
        return googleFitEnabled;
    }

    public void setGoogleFitEnabled(boolean googleFitEnabled) {
        this.googleFitEnabled = googleFitEnabled;
    }

    public boolean isLeafEnabled() {
        return leafEnabled;
    }

    public void setLeafEnabled(boolean leafEnabled) {
        this.leafEnabled = leafEnabled;
    }
}
