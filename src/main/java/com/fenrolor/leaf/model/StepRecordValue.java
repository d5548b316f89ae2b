/*
 * Immutable step record of a start time, an activity count and the steps of each minute. The time
 * and the list must not be null (StepRecord.create replaces a null list).
 */
package com.fenrolor.leaf.model;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Value type holding one step record downloaded from the device.
 */
final class StepRecordValue extends StepRecord {
    private final DateTime time;
    private final int activityCount;
    private final List<StepsPerMinute> records;

    StepRecordValue(DateTime time, int activityCount, List<StepsPerMinute> records) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
        this.activityCount = activityCount;
        if (records == null) {
            throw new NullPointerException("Null records");
        }
        this.records = records;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public int getActivityCount() {
        return activityCount;
    }

    @Override
    public List<StepsPerMinute> getRecords() {
        return records;
    }

    @Override
    public String toString() {
        return "StepRecord{"
               + "time=" + time + ", "
               + "activityCount=" + activityCount + ", "
               + "records=" + records
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof StepRecord) {
            StepRecord that = (StepRecord) object;
            return (this.time.equals(that.getTime()))
                   && (this.activityCount == that.getActivityCount())
                   && (this.records.equals(that.getRecords()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= activityCount;
        h *= 1000003;
        h ^= records.hashCode();
        return h;
    }

}
