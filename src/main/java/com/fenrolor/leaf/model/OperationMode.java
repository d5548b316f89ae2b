/*
 * Translates the device's two encodings of its operation mode, a number and a short text notation,
 * into the three enum constants. Both methods return null for a null input and throw
 * IllegalArgumentException for anything else they don't know, so callers must handle both
 * outcomes.
 */
package com.fenrolor.leaf.model;

/**
 * Enumeration that defines all operation modes device supports.
 */
public enum OperationMode {

    /** standard activity mode */
    ACTIVITY,

    /** passive monitoring mode */
    PASSIVE_MONITOR,

    /** live streaming mode */
    LIVE_STREAM;

    /**
     * Static method to reference operation mode by its numeric code defined by device.
     *
     * @param deviceCode device's code to define an operation mode
     * @return {@code OperationMode} object if deviceCode is found in enum values, {@code null} if deviceCode is null
     * @throws java.lang.IllegalArgumentException if deviceCode is not found in values of enum
     */
    public static OperationMode valueFromDeviceCode(Integer deviceCode) throws IllegalArgumentException {
        if (deviceCode == null) {
            return null;
        }
        // Only 0, 1 and 99 are known; for example 1 yields PASSIVE_MONITOR and 2 throws.
        switch (deviceCode) {
            case 0:
                return ACTIVITY;
            case 1:
                return PASSIVE_MONITOR;
            case 99:
                return LIVE_STREAM;
            default:
                throw new IllegalArgumentException(String.format("Code %d not supported by device.", deviceCode));
        }
    }

    /**
     * Static method to reference operation mode by its identifier defined by device - Notation version.
     *
     * @param deviceNotation device's notation to define an operation mode
     * @return {@code OperationMode} object if deviceNotation is found in enum values, {@code null} if deviceNotation
     * is null
     * @throws java.lang.IllegalArgumentException if deviceNotation is not found in values of enum
     */
    public static OperationMode valueFromDeviceNotation(String deviceNotation) throws IllegalArgumentException {
        if (deviceNotation == null) {
            return null;
        }
        // Matching uses String equals, so case and spacing must be exact.
        switch (deviceNotation) {
            case "Act0":
                return ACTIVITY;
            // Both passive notations give the same constant, so the difference between them is
            // lost after conversion.
            case "Slp1":
            case "Slp2":
                return PASSIVE_MONITOR;
            case "Stm0":
                return LIVE_STREAM;
            default:
                throw new IllegalArgumentException(String.format("Can't convert %s to %s", deviceNotation, OperationMode.class.getSimpleName()));
        }
    }
}
