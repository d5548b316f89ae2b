/*
 * Describes a timed goal value with a unit string. Instances come from the builder, which JSON
 * reading also uses, and toMap turns a goal back into a key-value map through JsonMapper.
 */
package com.fenrolor.cacao.model;

import android.os.Parcelable;

import com.fenrolor.cacao.util.JsonMapper;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.sql.Date;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Unknown JSON keys are dropped and the rest go to the builder, whose build throws if time, value
 * or unit is absent.
 */
@JsonDeserialize(builder = $AutoValue_Goal.AutoValueGoalBuilder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Goal implements Parcelable, Serializable {

    public static final String UNIT_MIN_PER_DAY = "min/day";

    public static final String UNIT_SESSION_PER_DAY = "sessions/day";

    /**
     * The time is midnight on 1970-01-01 in the JVM's default time zone, so it is 0 only when that
     * zone is UTC; in UTC+2 it is -7200000.
     */
    public static Goal defaultMinPerDay() {
        return builder()
                .unit(UNIT_MIN_PER_DAY)
                .value(20)
                .time(new DateTime(Date.valueOf("1970-01-01")).getMillis())
                .build();
    }

    /**
     * Uses the same epoch-date time as defaultMinPerDay, with a value of 2 in sessions per day.
     */
    public static Goal defaultSessionsPerDay() {
        return builder()
                .unit(UNIT_SESSION_PER_DAY)
                .value(2)
                .time(new DateTime(Date.valueOf("1970-01-01")).getMillis())
                .build();
    }

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_Goal.AutoValueGoalBuilder();
    }

    @JsonProperty("time")
    public abstract long time();

    @JsonProperty("value")
    public abstract double value();

    @JsonProperty("unit")
    public abstract String unit();

    public static abstract class Builder {

        @JsonProperty("time")
        public abstract Builder time(long timestamp);

        @JsonProperty("value")
        public abstract Builder value(double value);

        @JsonProperty("unit")
        public abstract Builder unit(String unit);

        public abstract Goal build();
    }

    public Map<String, Object> toMap() {
        return JsonMapper.toMap(this);
    }

}
