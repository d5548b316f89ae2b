/*
 * Maps the device's vibrate pattern numbers 0 to 3 to enum constants, each holding its number for
 * the reverse lookup.
 */
package com.fenrolor.leaf.model;

/**
 * Enumeration that defines all vibrate patterns device supports.
 */
public enum VibratePattern {

    PATTERN_00(0),

    PATTERN_01(1),

    PATTERN_02(2),

    PATTERN_03(3);

    /**
     * Set only by the constructor here, but package-visible and not final.
     */
    Integer ordinalNumber;

    VibratePattern(Integer ordinalNumber) {
        this.ordinalNumber = ordinalNumber;
    }

    /**
     * Static method to reference vibrate pattern by its number defined by device.
     *
     * @param patternNumber device's number to define a pattern, according
     *              to {@link #getPatternNumber()}
     * @return {@code VibratePattern} object if patternNumber is found in enum values
     * @throws java.lang.IllegalArgumentException if patternNumber is not found in values of enum
     * @see #getPatternNumber()
     */
    public static VibratePattern valueFromPatternNumber(Integer patternNumber) {
        // Linear search by equals on the stored number, not on ordinal(); 3 returns PATTERN_03,
        // while 4 or null match nothing and reach the exception.
        for (VibratePattern vibratePattern : VibratePattern.values()) {
            if (vibratePattern.getPatternNumber().equals(patternNumber)) {
                return vibratePattern;
            }
        }
        throw new IllegalArgumentException(
                String.format("Vibrate pattern number %d not supported by device.", patternNumber));
    }

    /**
     * @return unique number defined by device used in notation
     */
    public Integer getPatternNumber() {
        return ordinalNumber;
    }
}
