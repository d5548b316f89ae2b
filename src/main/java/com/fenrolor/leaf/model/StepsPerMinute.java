/*
 * Abstract step count for one minute; create passes the time and value to StepsPerMinuteValue.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

public abstract class StepsPerMinute {

    public abstract DateTime getTime();

    public abstract int getValue();

    public static StepsPerMinute create(DateTime time, Integer value) {
        return new StepsPerMinuteValue(time, value);
    }

}
