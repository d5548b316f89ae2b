/*
 * Screen key for entering or editing a night: the selected date, the input being edited (null for
 * a new one) and the kind of input.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import org.joda.time.DateTime;

public abstract class SleepInputScreen {

    public static SleepInputScreen create(DateTime selectedDate,
                                          SleepInputService.SleepInputWithSource sleepInputWithSource,
                                          int inputType) {
        return new AutoValue_SleepInputScreen(selectedDate, sleepInputWithSource, inputType);
    }

    public abstract DateTime selectedDate();

    public abstract SleepInputService.SleepInputWithSource sleepInputWithSource();

    public abstract int inputType();
}
