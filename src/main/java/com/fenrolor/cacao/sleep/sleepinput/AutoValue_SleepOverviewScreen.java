/*
 * Immutable value for SleepOverviewScreen pairing an optional sleep input with its source and a
 * required list of sleep quality segments, with equality and hashing over both.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import com.fenrolor.cacao.sleep.model.SleepQualitySegment;

import java.util.List;

final class AutoValue_SleepOverviewScreen extends SleepOverviewScreen {

    private final SleepInputService.SleepInputWithSource sleepInputWithSource;
    private final List<SleepQualitySegment> qualitySegments;

    AutoValue_SleepOverviewScreen(
            SleepInputService.SleepInputWithSource sleepInputWithSource,
            List<SleepQualitySegment> qualitySegments) {
        // The input may be null; only the list is checked.
        this.sleepInputWithSource = sleepInputWithSource;
        if (qualitySegments == null) {
            throw new NullPointerException("Null qualitySegments");
        }
        // The caller's list is kept as given, not copied, so this value shares it with whoever
        // passed it in.
        this.qualitySegments = qualitySegments;
    }

    @Override
    public SleepInputService.SleepInputWithSource sleepInputWithSource() {
        return sleepInputWithSource;
    }

    @Override
    public List<SleepQualitySegment> qualitySegments() {
        return qualitySegments;
    }

    @Override
    public String toString() {
        return "SleepOverviewScreen{"
                + "sleepInputWithSource=" + sleepInputWithSource + ", "
                + "qualitySegments=" + qualitySegments
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SleepOverviewScreen) {
            SleepOverviewScreen that = (SleepOverviewScreen) o;
            // Lists compare with List.equals, element by element in order; a null input equals
            // only another null input.
            return ((this.sleepInputWithSource == null) ? (that.sleepInputWithSource() == null) : this.sleepInputWithSource.equals(that.sleepInputWithSource()))
                    && (this.qualitySegments.equals(that.qualitySegments()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null input contributes 0 to the hash, consistent with equals treating two nulls as
        // equal.
        h ^= (sleepInputWithSource == null) ? 0 : this.sleepInputWithSource.hashCode();
        h *= 1000003;
        h ^= this.qualitySegments.hashCode();
        return h;
    }

}
