/*
 * Holds the sleep input values: a night entered by hand (start, end, optional leaf position) and
 * that input paired with the id of its source.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import com.fenrolor.data.processor.models.LeafPosition;

import org.joda.time.DateTime;

/**
 * SleepInputService has no fields or methods of its own; it only nests the two value types below,
 * and SleepInputScreen and SleepOverviewScreen carry SleepInputWithSource.
 */
public class SleepInputService {

    public abstract static class SleepInput {

        public static SleepInputBuilder builder() {
            return new AutoValue_SleepInputService_SleepInput.Builder();
        }

        public abstract DateTime start();

        public abstract DateTime end();

        public abstract LeafPosition position();

        /**
         * SleepInput has no setters, so an edit goes through toBuilder, which starts a builder
         * from this input's values, and build makes a new SleepInput while this one stays as it
         * was.
         */
        public abstract SleepInputBuilder toBuilder();

        public abstract static class SleepInputBuilder {

            public abstract SleepInputBuilder setStart(DateTime start);

            public abstract SleepInputBuilder setEnd(DateTime end);

            public abstract SleepInputBuilder setPosition(LeafPosition position);

            public abstract SleepInput build();
        }
    }

    /**
     * SleepInputScreen passes null here for a night that is new; an edited night comes with both
     * its input and the id of its source.
     */
    public abstract static class SleepInputWithSource {

        public static SleepInputWithSourceBuilder builder() {
            return new AutoValue_SleepInputService_SleepInputWithSource.Builder();
        }

        public abstract long sourceId();

        public abstract SleepInput sleepInput();

        /**
         * As with SleepInput, a change of source or input builds a new pair from toBuilder rather
         * than changing this one.
         */
        public abstract SleepInputWithSourceBuilder toBuilder();

        public abstract static class SleepInputWithSourceBuilder {

            public abstract SleepInputWithSourceBuilder setSourceId(long sourceId);

            public abstract SleepInputWithSourceBuilder setSleepInput(SleepInput sleepInput);

            public abstract SleepInputWithSource build();
        }
    }
}
