/*
 * Immutable sleep input with a start, an end and an optional leaf position, created only through
 * its nested Builder, which checks that start and end are set. toBuilder gives a Builder preloaded
 * with the current values. An edited copy is therefore made by changing the builder and building
 * again, while the original keeps its values.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import com.fenrolor.data.processor.models.LeafPosition;

import org.joda.time.DateTime;

final class AutoValue_SleepInputService_SleepInput extends SleepInputService.SleepInput {

    private final DateTime start;
    private final DateTime end;
    private final LeafPosition position;

    /**
     * Private and without null checks of its own. build is the only caller in this class, and it
     * has already rejected a null start or end.
     */
    private AutoValue_SleepInputService_SleepInput(
            DateTime start,
            DateTime end,
            LeafPosition position) {
        this.start = start;
        this.end = end;
        this.position = position;
    }

    @Override
    public DateTime start() {
        return start;
    }

    @Override
    public DateTime end() {
        return end;
    }

    @Override
    public LeafPosition position() {
        return position;
    }

    @Override
    public String toString() {
        return "SleepInput{"
                + "start=" + start + ", "
                + "end=" + end + ", "
                + "position=" + position
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SleepInputService.SleepInput) {
            SleepInputService.SleepInput that = (SleepInputService.SleepInput) o;
            // start and end are dereferenced without a null test, which build guarantees; position
            // is optional and compared with a null check.
            return (this.start.equals(that.start()))
                    && (this.end.equals(that.end()))
                    && ((this.position == null) ? (that.position() == null) : this.position.equals(that.position()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.start.hashCode();
        h *= 1000003;
        h ^= this.end.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : this.position.hashCode();
        return h;
    }

    @Override
    public SleepInputService.SleepInput.SleepInputBuilder toBuilder() {
        return new AutoValue_SleepInputService_SleepInput.Builder(this);
    }

    static final class Builder extends SleepInputService.SleepInput.SleepInputBuilder {
        private DateTime start;
        private DateTime end;
        private LeafPosition position;

        /**
         * A fresh builder holds no values, so build fails until both setStart and setEnd have been
         * called.
         */
        Builder() {
        }

        Builder(SleepInputService.SleepInput source) {
            this.start = source.start();
            this.end = source.end();
            this.position = source.position();
        }

        /**
         * Setters store any value, null included, and return the same builder for chaining; all
         * checking is deferred to build.
         */
        @Override
        public SleepInputService.SleepInput.SleepInputBuilder setStart(DateTime start) {
            this.start = start;
            return this;
        }

        @Override
        public SleepInputService.SleepInput.SleepInputBuilder setEnd(DateTime end) {
            this.end = end;
            return this;
        }

        @Override
        public SleepInputService.SleepInput.SleepInputBuilder setPosition(LeafPosition position) {
            this.position = position;
            return this;
        }

        @Override
        public SleepInputService.SleepInput build() {
            // Names of every missing required property are collected before failing, so with
            // neither set the message reads "Missing required properties: start end". position is
            // never required.
            String missing = "";
            if (this.start == null) {
                missing += " start";
            }
            if (this.end == null) {
                missing += " end";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SleepInputService_SleepInput(
                    this.start,
                    this.end,
                    this.position);
        }
    }

}
