package com.fenrolor.data.model.enums;

/**
 * Gender options.
 * */
public enum Gender {
    /**
     * Male.
     */
    MALE,
    /**
     * Female.
     */
    FEMALE
}
