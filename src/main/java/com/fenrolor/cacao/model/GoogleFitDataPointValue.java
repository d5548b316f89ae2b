/*
 * Implements GoogleFitDataPoint as an immutable data point, with the builder that code, JSON
 * reading and toBuilder go through; build fails while listing every property never set.
 */
package com.fenrolor.cacao.model;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * The constructor is private and only build() calls it, after rejecting nulls, so every field of
 * an instance is non-null; that is why equals and hashCode call the fields' methods without null
 * checks.
 */
final class GoogleFitDataPointValue extends GoogleFitDataPoint {

    /**
     * The maps are stored by reference, not copied, so a caller who keeps a map and later changes
     * it also changes this point's equality and hash code.
     */
    private final Map<String, Object> dataSource;
    private final DateTime endTime;
    private final Map<String, Object> fields;
    private final DateTime startTime;
    private final String type;

    private GoogleFitDataPointValue(Map<String, Object> dataSource, DateTime endTime,
            Map<String, Object> fields, DateTime startTime, String type) {
        this.dataSource = dataSource;
        this.endTime = endTime;
        this.fields = fields;
        this.startTime = startTime;
        this.type = type;
    }

    @Override
    public Map<String, Object> dataSource() {
        return dataSource;
    }

    @Override
    public DateTime endTime() {
        return endTime;
    }

    @Override
    public Map<String, Object> fields() {
        return fields;
    }

    @Override
    public DateTime startTime() {
        return startTime;
    }

    @Override
    public String type() {
        return type;
    }

    /**
     * The new builder starts from this point's values and shares the same map objects, so only the
     * properties set on it differ in the next build().
     */
    @Override
    public Builder toBuilder() {
        return new GoogleFitDataPointBuilder(this);
    }

    @Override
    public String toString() {
        return "GoogleFitDataPoint{"
                + "dataSource=" + dataSource + ", "
                + "endTime=" + endTime + ", "
                + "fields=" + fields + ", "
                + "startTime=" + startTime + ", "
                + "type=" + type
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any GoogleFitDataPoint and compares through its accessors, so a point of another
        // implementation with equal values counts as equal.
        if (o instanceof GoogleFitDataPoint) {
            GoogleFitDataPoint that = (GoogleFitDataPoint) o;
            return this.dataSource.equals(that.dataSource())
                    && this.endTime.equals(that.endTime())
                    && this.fields.equals(that.fields())
                    && this.startTime.equals(that.startTime())
                    && this.type.equals(that.type());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in that field's
        // hash; int overflow simply wraps, and the fixed order means the same values in different
        // fields give a different result.
        int h = 1;
        h *= 1000003;
        h ^= dataSource.hashCode();
        h *= 1000003;
        h ^= endTime.hashCode();
        h *= 1000003;
        h ^= fields.hashCode();
        h *= 1000003;
        h ^= startTime.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        return h;
    }

    static final class GoogleFitDataPointBuilder extends GoogleFitDataPoint.Builder {
        private Map<String, Object> dataSource;
        private DateTime endTime;
        private Map<String, Object> fields;
        private DateTime startTime;
        private String type;

        /**
         * Every property starts null, so each must be set before build() succeeds.
         */
        GoogleFitDataPointBuilder() {
        }

        /**
         * Takes the source's values as they are, sharing its map objects.
         */
        GoogleFitDataPointBuilder(GoogleFitDataPoint source) {
            this.dataSource = source.dataSource();
            this.endTime = source.endTime();
            this.fields = source.fields();
            this.startTime = source.startTime();
            this.type = source.type();
        }

        /**
         * Each setter returns this for chaining; the last call for a property wins, and passing
         * null unsets it again.
         */
        @Override
        public GoogleFitDataPoint.Builder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public GoogleFitDataPoint.Builder setFields(Map<String, Object> fields) {
            this.fields = fields;
            return this;
        }

        @Override
        public GoogleFitDataPoint.Builder setDataSource(Map<String, Object> dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        @Override
        public GoogleFitDataPoint.Builder setStartTime(DateTime startTime) {
            this.startTime = startTime;
            return this;
        }

        @Override
        public GoogleFitDataPoint.Builder setEndTime(DateTime endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public GoogleFitDataPoint build() {
            // Collects the name of each null property in a fixed order, each with a leading space;
            // for example, with endTime and type unset the message reads "Missing required
            // properties: endTime type".
            String missing = "";
            if (dataSource == null) {
                missing += " dataSource";
            }
            if (endTime == null) {
                missing += " endTime";
            }
            if (fields == null) {
                missing += " fields";
            }
            if (startTime == null) {
                missing += " startTime";
            }
            if (type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new GoogleFitDataPointValue(dataSource, endTime, fields, startTime, type);
        }
    }
}
