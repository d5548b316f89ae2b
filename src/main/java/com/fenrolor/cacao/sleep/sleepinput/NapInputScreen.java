/*
 * Screen key for entering or editing a nap: the selected date and the nap's id.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import org.joda.time.DateTime;

public abstract class NapInputScreen {

    public static NapInputScreen create(DateTime selectedDate, long id) {
        return new AutoValue_NapInputScreen(selectedDate, id);
    }

    public abstract DateTime selectedDate();

    public abstract long id();
}
