package com.fenrolor.data.model.enums;

/**
 * The activity level of the owner. Ownership should be defined in the context when it is used.
 * */
public enum ActivityLevel {
    /**
     * Indication that the owner has a low activity level.
     */
    LOW,
    /**
     * Indication that the owner has a medium activity level.
     */
    MEDIUM,
    /**
     * Indication that the owner has a high activity level.
     */
    HIGH
}
