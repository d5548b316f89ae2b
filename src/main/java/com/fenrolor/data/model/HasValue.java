package com.fenrolor.data.model;

/**
 * Each object has a numeric value.
 */
public interface HasValue<T extends Number> {

    /**
     * The value of the object.
     * @return the value
     */
    T getValue();
}
