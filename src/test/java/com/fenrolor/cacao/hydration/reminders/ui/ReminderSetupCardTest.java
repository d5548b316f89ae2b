/*
 * Checks a ReminderSetupCard inflated in a bare activity: the seven day labels starting from
 * today, toggling a day by click, the switch that shows the days and empties the selection, and
 * the label that counts reminders per week. The clock is fixed to a Wednesday and the locale to US
 * so names and times are predictable; both are restored after each test.
 */
package com.fenrolor.cacao.hydration.reminders.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.hydration.reminders.Weekday;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReminderSetupCardTest {

    private static final int[] DAYS = {R.id.first_day, R.id.second_day, R.id.third_day,
            R.id.fourth_day, R.id.fifth_day, R.id.sixth_day, R.id.seventh_day};

    private Locale locale;
    private Activity activity;
    private ReminderSetupCard card;

    @Before
    public void setUp() {
        // Saved so tearDown can restore the default locale; US replaces it for day names and times
        // such as 9AM.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 5, 15, 10, 0).getMillis()); // a Wednesday
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // An AppCompat theme must be set before setup, or the layout's AppCompat widgets, such as
        // the SwitchCompat, cannot inflate.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        activity.setContentView(R.layout.view_reminder_setup_card);
        card = (ReminderSetupCard) activity.findViewById(R.id.reminder_card);
        LocalDate today = LocalDate.now();
        // Three reminders today, at 9:00, 13:00 and 21:00; the label uses the first and the last,
        // and their count.
        card.setReminderTimes(Arrays.asList(today.toLocalDateTime(new LocalTime(9, 0)),
                today.toLocalDateTime(new LocalTime(13, 0)), today.toLocalDateTime(new LocalTime(21, 0))));
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        Locale.setDefault(locale);
    }

    @Test
    public void showsTheDaysInOrderFromTodayWithShortNames() {
        card.setWeekdays(Collections.<Weekday>emptySet());

        StringBuilder names = new StringBuilder();
        for (int id : DAYS) {
            names.append(day(id).getText());
        }
        // Starting from Wednesday, one letter a day: W, T, F, S, S, M, T.
        assertEquals("WTFSSMT", names.toString());
    }

    @Test
    public void clickTurnsADayOnAndOff() {
        card.setWeekdays(EnumSet.of(Weekday.MONDAY));

        // The first day is Wednesday; turning it on gives the on color and bold text and adds it
        // to Monday.
        day(R.id.first_day).performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.water_intake), day(R.id.first_day).getCurrentTextColor());
        assertTrue(bold(day(R.id.first_day)));
        assertEquals(EnumSet.of(Weekday.MONDAY, Weekday.WEDNESDAY), card.getWeekdays());

        // A second click turns it off again: off color, normal weight, and Monday alone left.
        day(R.id.first_day).performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.reminder_weekday_color_off), day(R.id.first_day).getCurrentTextColor());
        assertFalse(bold(day(R.id.first_day)));
        assertEquals(EnumSet.of(Weekday.MONDAY), card.getWeekdays());
    }

    @Test
    public void switchShowsAndHidesTheDaysAndGetWeekdaysFollowsIt() {
        SwitchCompat switcher = (SwitchCompat) card.findViewById(R.id.switcher);
        View holder = card.findViewById(R.id.weekdays_holder);
        assertEquals(View.GONE, holder.getVisibility());

        // A non-empty set turns the switch on and shows the days.
        card.setWeekdays(EnumSet.of(Weekday.FRIDAY));
        assertTrue(switcher.isChecked());
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(EnumSet.of(Weekday.FRIDAY), card.getWeekdays());

        // Turning the switch off hides the days, and getWeekdays then gives an empty set whatever
        // days were chosen.
        switcher.setChecked(false);
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(Collections.emptySet(), card.getWeekdays());
    }

    @Test
    public void labelShowsFirstAndLastTimeAndDaysTimesReminders() {
        card.setWeekdays(EnumSet.of(Weekday.MONDAY, Weekday.TUESDAY));
        // Two days times three reminders gives 6; only the first and last times appear, not 13:00.
        assertEquals(activity.getString(R.string.custom_reminder_label, "9AM", "9PM", 6), label());

        // Adding Wednesday makes three days, and 3 × 3 = 9.
        day(R.id.first_day).performClick();
        assertEquals(activity.getString(R.string.custom_reminder_label, "9AM", "9PM", 9), label());
    }

    private TextView day(int id) {
        return (TextView) card.findViewById(id);
    }

    private static boolean bold(TextView view) {
        // A null typeface counts as not bold; otherwise the BOLD bit of its style decides.
        Typeface typeface = view.getTypeface();
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    private String label() {
        return ((TextView) card.findViewById(R.id.label)).getText().toString();
    }
}
