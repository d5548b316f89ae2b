/*
 * A value text and the description shown with it on a stats card.
 */
package com.fenrolor.cacao.model;

public class Stats {

    private final String value;

    private final String description;

    public Stats(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
