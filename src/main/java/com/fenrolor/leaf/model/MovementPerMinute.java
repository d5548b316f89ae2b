/*
 * Abstract movement count of one minute; create passes it to MovementPerMinuteValue.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

public abstract class MovementPerMinute {

    public abstract DateTime getTime();

    public abstract int getCount();

    public static MovementPerMinute create(DateTime time, int count) {
        return new MovementPerMinuteValue(time, count);
    }

}
