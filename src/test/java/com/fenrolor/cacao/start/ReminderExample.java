/*
 * Example for the start command: the hydration ReminderSetupCard inflated from its layout
 * (view_reminder_setup_card), with five reminder times from 9AM to 9PM and three weekdays on.
 */
package com.fenrolor.cacao.start;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.hydration.reminders.Weekday;
import com.fenrolor.cacao.hydration.reminders.ui.ReminderSetupCard;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Static helper only: the private constructor keeps it from being instantiated.
 */
public final class ReminderExample {

    private ReminderExample() {
    }

    /**
     * Inflates the card with root as the parent but without attaching it, then adds it by hand,
     * and returns the FrameLayout rather than the card.
     */
    public static View build(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        ReminderSetupCard card = (ReminderSetupCard) LayoutInflater.from(activity)
                .inflate(R.layout.view_reminder_setup_card, root, false);
        root.addView(card);

        // Only the times of day are fixed. The date part is today's, so it changes from run to
        // run.
        LocalDate today = LocalDate.now();
        card.setReminderTimes(Arrays.asList(
                today.toLocalDateTime(new LocalTime(9, 0)),
                today.toLocalDateTime(new LocalTime(12, 0)),
                today.toLocalDateTime(new LocalTime(15, 0)),
                today.toLocalDateTime(new LocalTime(18, 0)),
                today.toLocalDateTime(new LocalTime(21, 0))));
        card.setWeekdays(EnumSet.of(Weekday.MONDAY, Weekday.WEDNESDAY, Weekday.FRIDAY));
        return root;
    }
}
