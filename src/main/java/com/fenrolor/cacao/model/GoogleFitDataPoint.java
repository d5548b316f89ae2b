/*
 * Models one data point read from JSON, with free-form dataSource and fields maps, start and end
 * times as Joda DateTimes, and a type string, all built through GoogleFitDataPointValue's builder.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

import org.joda.time.DateTime;

@JsonDeserialize(builder = GoogleFitDataPointValue.GoogleFitDataPointBuilder.class)
public abstract class GoogleFitDataPoint {

    @JsonProperty("dataSource")
    public abstract Map<String, Object> dataSource();

    @JsonProperty("endTime")
    public abstract DateTime endTime();

    @JsonProperty("fields")
    public abstract Map<String, Object> fields();

    @JsonProperty("startTime")
    public abstract DateTime startTime();

    @JsonProperty("type")
    public abstract String type();

    public abstract Builder toBuilder();


    public static Builder builder() {
        return new GoogleFitDataPointValue.GoogleFitDataPointBuilder();
    }

    public static abstract class Builder {

        public Builder() {
        }

        /**
         * The JsonProperty names let Jackson bind these set-prefixed builder methods, whose names
         * differ from the JSON keys they fill.
         */
        @JsonProperty("type")
        public abstract Builder setType(String type);

        @JsonProperty("fields")
        public abstract Builder setFields(Map<String, Object> fields);

        @JsonProperty("dataSource")
        public abstract Builder setDataSource(Map<String, Object> dataSource);

        @JsonProperty("startTime")
        public abstract Builder setStartTime(DateTime startTime);

        @JsonProperty("endTime")
        public abstract Builder setEndTime(DateTime endTime);

        public abstract GoogleFitDataPoint build();


    }

}
