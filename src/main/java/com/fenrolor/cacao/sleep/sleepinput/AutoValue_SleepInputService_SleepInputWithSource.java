/*
 * Immutable pairing of a sleep input with the long id of its source. It is created only through
 * its nested Builder, which requires both values. toBuilder copies the current values into a new
 * Builder for making a changed copy.
 */
package com.fenrolor.cacao.sleep.sleepinput;

final class AutoValue_SleepInputService_SleepInputWithSource extends SleepInputService.SleepInputWithSource {

    private final long sourceId;
    private final SleepInputService.SleepInput sleepInput;

    private AutoValue_SleepInputService_SleepInputWithSource(
            long sourceId,
            SleepInputService.SleepInput sleepInput) {
        this.sourceId = sourceId;
        this.sleepInput = sleepInput;
    }

    @Override
    public long sourceId() {
        return sourceId;
    }

    @Override
    public SleepInputService.SleepInput sleepInput() {
        return sleepInput;
    }

    @Override
    public String toString() {
        return "SleepInputWithSource{"
                + "sourceId=" + sourceId + ", "
                + "sleepInput=" + sleepInput
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SleepInputService.SleepInputWithSource) {
            SleepInputService.SleepInputWithSource that = (SleepInputService.SleepInputWithSource) o;
            // sleepInput is dereferenced without a null test, which build guarantees.
            return (this.sourceId == that.sourceId())
                    && (this.sleepInput.equals(that.sleepInput()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long id is folded to an int by XORing its upper 32 bits onto its lower 32, so ids
        // that differ only in the high word still change the hash.
        h ^= (this.sourceId >>> 32) ^ this.sourceId;
        h *= 1000003;
        h ^= this.sleepInput.hashCode();
        return h;
    }

    @Override
    public SleepInputService.SleepInputWithSource.SleepInputWithSourceBuilder toBuilder() {
        return new AutoValue_SleepInputService_SleepInputWithSource.Builder(this);
    }

    static final class Builder extends SleepInputService.SleepInputWithSource.SleepInputWithSourceBuilder {
        /**
         * Held as a boxed Long so an unset id stays null and can be told apart from an id of 0; a
         * plain long would make 0 look the same as missing.
         */
        private Long sourceId;
        private SleepInputService.SleepInput sleepInput;

        Builder() {
        }

        Builder(SleepInputService.SleepInputWithSource source) {
            this.sourceId = source.sourceId();
            this.sleepInput = source.sleepInput();
        }

        @Override
        public SleepInputService.SleepInputWithSource.SleepInputWithSourceBuilder setSourceId(long sourceId) {
            // The primitive argument is boxed when stored, so any value, 0 included, counts as
            // set.
            this.sourceId = sourceId;
            return this;
        }

        @Override
        public SleepInputService.SleepInputWithSource.SleepInputWithSourceBuilder setSleepInput(SleepInputService.SleepInput sleepInput) {
            this.sleepInput = sleepInput;
            return this;
        }

        @Override
        public SleepInputService.SleepInputWithSource build() {
            // With only the sleep input set, build throws "Missing required properties: sourceId";
            // with neither set, both names appear, sourceId first. Unboxing sourceId in the
            // constructor call below cannot fail, because a null was rejected here.
            String missing = "";
            if (this.sourceId == null) {
                missing += " sourceId";
            }
            if (this.sleepInput == null) {
                missing += " sleepInput";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SleepInputService_SleepInputWithSource(
                    this.sourceId,
                    this.sleepInput);
        }
    }

}
