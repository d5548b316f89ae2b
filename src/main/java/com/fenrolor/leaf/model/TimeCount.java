/*
 * Abstract idle record: the time it began and its length in minutes; create passes them to
 * TimeCountValue.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

public abstract class TimeCount {

    public abstract DateTime getTime();

    public abstract int getCount();

    public static TimeCount create(DateTime time, int count) {
        return new TimeCountValue(time, count);
    }

}
