/*
 * Abstract idle timer reading: the threshold in minutes (first value), the date of the last idle
 * period and its length in minutes (second value); create passes them to DatedReadingValue.
 */
package com.fenrolor.leaf.model;

import java.util.Date;

public abstract class DatedReading {

    public abstract int getFirstValue();

    public abstract Date getDate();

    public abstract int getSecondValue();

    public static DatedReading create(int firstValue, Date date, int secondValue) {
        return new DatedReadingValue(firstValue, date, secondValue);
    }

}
