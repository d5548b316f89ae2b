/*
 * Abstract pair of texts: the firmware version (first) and hardware version (second) the device
 * reports; create passes them to TextPairValue.
 */
package com.fenrolor.leaf.model;

public abstract class TextPair {

    public abstract String getFirst();

    public abstract String getSecond();

    public static TextPair create(String firmwareVersion, String hardwareVersion) {
        return new TextPairValue(firmwareVersion, hardwareVersion);
    }

}
