/*
 * Abstract step record of a time, an activity count and per-minute step values, built through
 * create.
 */
package com.fenrolor.leaf.model;

import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Class that stores minute's step count records provided by device
 */
public abstract class StepRecord {

    /**
     * @return time when step record was created
     */
    public abstract DateTime getTime();

    /**
     * @return activity counter of the record
     */
    public abstract int getActivityCount();

    public abstract List<StepsPerMinute> getRecords();

    public static StepRecord create(DateTime time, int activityCount, List<StepsPerMinute> records) {
        // A null list is replaced by a new empty LinkedList, so create never hands null records to
        // StepRecordValue; a given list is passed through as is.
        List<StepsPerMinute> stepRecords =  records == null ? new LinkedList<StepsPerMinute>() : records;
        return new StepRecordValue(time, activityCount, stepRecords);
    }

}
