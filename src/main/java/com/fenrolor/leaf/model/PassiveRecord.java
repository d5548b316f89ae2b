/*
 * Abstract record of a time and its per-minute movements, built through create.
 */
package com.fenrolor.leaf.model;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Holder class consisting of {@code MovementPerMinute} records since provided time
 */
public abstract class PassiveRecord {

    /**
     * @return time when passive record was created
     */
    public abstract DateTime getTime();

    /**
     * @return stored information for minutes
     */
    public abstract List<MovementPerMinute> getMovements();

    /**
     * Both arguments go straight to PassiveRecordValue; no null list is replaced here, unlike in
     * StepRecord.create.
     */
    public static PassiveRecord create(DateTime time, List<MovementPerMinute> movements) {
        return new PassiveRecordValue(time, movements);
    }

}
