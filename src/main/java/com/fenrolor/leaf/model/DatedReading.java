/*
 * Abstract idle timer reading: the threshold in minutes, the date of the last idle period and its
 * length in minutes; create passes them to DatedReadingValue.
 */
package com.fenrolor.leaf.model;

import java.util.Date;

public abstract class DatedReading {

    public abstract int getThresholdMinutes();

    public abstract Date getDate();

    public abstract int getLastIdleMinutes();

    public static DatedReading create(int thresholdMinutes, Date lastIdleDate, int lastIdleMinutes) {
        return new DatedReadingValue(thresholdMinutes, lastIdleDate, lastIdleMinutes);
    }

}
