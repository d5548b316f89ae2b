/*
 * Immutable pair of firmware and hardware version strings, returned as getFirst and getSecond. The
 * constructor requires both to be non-null, which is why equals and hashCode can call methods on
 * them directly.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding the firmware version and hardware version of the Leaf device.
 */
final class TextPairValue extends TextPair {
    private final String firmwareVersion;
    private final String hardwareVersion;

    TextPairValue(String firmwareVersion, String hardwareVersion) {
        if (firmwareVersion == null) {
            throw new NullPointerException("Null firmwareVersion");
        }
        this.firmwareVersion = firmwareVersion;
        if (hardwareVersion == null) {
            throw new NullPointerException("Null hardwareVersion");
        }
        this.hardwareVersion = hardwareVersion;
    }

    @Override public String getFirst() {
        return firmwareVersion;
    }

    @Override public String getSecond() {
        return hardwareVersion;
    }

    @Override public String toString() {
        return "FirmwareVersionResponse{"
               + "firmwareVersion=" + firmwareVersion + ", "
               + "hardwareVersion=" + hardwareVersion
               + "}";
    }

    @Override public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TextPair) {
            TextPair that = (TextPair) object;
            // Accepts any TextPair; String equals returns false for a null from the other side's
            // getters, and the comparison is case-sensitive.
            return (this.firmwareVersion.equals(that.getFirst()))
                   && (this.hardwareVersion.equals(that.getSecond()));
        }
        return false;
    }

    @Override public int hashCode() {
        // Combines the two string hashes with the 1000003 multiply-and-XOR scheme, firmware first,
        // so swapping the two strings generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= firmwareVersion.hashCode();
        h *= 1000003;
        h ^= hardwareVersion.hashCode();
        return h;
    }

}
