/*
 * Screen key for the overview of a night: its input (may be null) and its quality segments.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import com.fenrolor.cacao.sleep.model.SleepQualitySegment;

import java.util.List;

public abstract class SleepOverviewScreen {

    public static SleepOverviewScreen create(SleepInputService.SleepInputWithSource sleepInputWithSource,
                                             List<SleepQualitySegment> qualitySegments) {
        return new AutoValue_SleepOverviewScreen(sleepInputWithSource, qualitySegments);
    }

    public abstract SleepInputService.SleepInputWithSource sleepInputWithSource();

    public abstract List<SleepQualitySegment> qualitySegments();
}
