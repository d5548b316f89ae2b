package com.fenrolor.data.model;

/**
 * Each object has a source identifier.
 */
public interface HasSourceId {

    /**
     * Source identifier of the object.
     * @return the source id
     */
    String getSourceId();
}
