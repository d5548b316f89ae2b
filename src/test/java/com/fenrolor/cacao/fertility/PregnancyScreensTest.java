/*
 * Drives the after-pregnancy and congratulations screens under Robolectric: the texts they show
 * for the selected or given date, where each button leads, what saving a period stores, and that a
 * user with no account is sent to sign-in. Data goes through the real content resolver, and
 * started screens are read from the activity's shadow.
 */
package com.fenrolor.cacao.fertility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.R;
import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.fertility.menstrualcycle.ui.MenstrualCycleActivity;
import com.fenrolor.cacao.fertility.menstrualcycle.ui.MenstrualCycleLogActivity;
import com.fenrolor.cacao.fertility.pregnancy.ui.AfterPregnancyActivity;
import com.fenrolor.cacao.fertility.pregnancy.ui.CongratulationsActivity;
import com.fenrolor.cacao.user.auth.AccountAuthenticatorFlowActivity;
import com.fenrolor.cacao.user.auth.AccountHelper;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PregnancyScreensTest {

    /**
     * The date put into the selected-date store, which the screens show and save.
     */
    private static final LocalDate SELECTED = new LocalDate(2024, 5, 10);

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so the screens read this date when they start.
        CacaoApplication.Companion.getComponent().selectedDateStore()
                .update(state -> state.withSelectedDate(SELECTED));
    }

    /**
     * Adds an account of the app's account type; without one the screens send the user to login,
     * as the last test shows.
     */
    private void signIn() {
        AccountManager.get(context).addAccountExplicitly(
                new Account("mom@example.com", AccountHelper.ACCOUNT_TYPE), "secret", null);
    }

    private Activity afterPregnancy() {
        signIn();
        // setup() takes the activity through create, start and resume, so its views and texts are
        // ready to read.
        return Robolectric.buildActivity(AfterPregnancyActivity.class,
                AfterPregnancyActivity.createIntent(context)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife clicks are debounced until the main looper runs again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next started intent off the shadow's queue, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void addPeriod(String start, String end) {
        ContentValues values = new ContentValues();
        values.put(CacaoContract.Period2.START_DATE, start);
        values.put(CacaoContract.Period2.END_DATE, end);
        context.getContentResolver().insert(CacaoContract.Period2.CONTENT_URI, values);
    }

    /**
     * Counts stored periods whose start equals the date in the yyyy-MM-dd form that
     * LocalDate.toString gives.
     */
    private int periodsStartingOn(LocalDate date) {
        Cursor c = context.getContentResolver().query(CacaoContract.Period2.CONTENT_URI, null,
                CacaoContract.Period2.START_DATE + " = ?", new String[]{date.toString()}, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    @Test
    public void afterPregnancyShowsTextsAndSavingOpensCycleScreen() {
        Activity activity = afterPregnancy();

        assertEquals(context.getString(R.string.after_pregnancy_screen_title),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(context.getString(R.string.after_pregnancy_title), text(activity, R.id.title));
        // The first subtitle line carries the selected date as May 10, 2024.
        assertEquals(context.getString(R.string.after_pregnancy_subtitle_1, "May 10, 2024"),
                text(activity, R.id.subtitle_line_1));
        assertEquals(context.getString(R.string.after_pregnancy_subtitle_2), text(activity, R.id.subtitle_line_2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_btn).getVisibility());

        // Saving the selected date as a period start opens the cycle screen, closes this one and
        // stores exactly one period starting that day.
        click(activity, R.id.action_btn);

        assertEquals(MenstrualCycleActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, periodsStartingOn(SELECTED));
    }

    @Test
    public void overlappingPeriodShowsRefusalAndStays() {
        // This period runs through 2024-05-10, so saving that day as a start is refused.
        addPeriod("2024-05-08", "2024-05-12");
        Activity activity = afterPregnancy();

        click(activity, R.id.action_btn);

        // The refusal shows as the overlap toast; nothing is started, the screen stays open and no
        // period is stored.
        assertEquals(context.getString(R.string.fertility_error_overlap_period), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        assertEquals(0, periodsStartingOn(SELECTED));
    }

    @Test
    public void cycleLogOpensLogScreenAndBackCloses() {
        Activity activity = afterPregnancy();

        click(activity, R.id.cycle_log_btn);

        // The log screen opens on top, and this one is not finished.
        assertEquals(MenstrualCycleLogActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(activity.isFinishing());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void congratulationsShowsArrivalDate() {
        signIn();
        Activity activity = Robolectric.buildActivity(CongratulationsActivity.class,
                CongratulationsActivity.createIntent(context, new LocalDate(2024, 3, 5))).setup().get();

        // The arrival date from the intent, 2024-03-05, is shown as March 5, 2024.
        assertEquals(context.getString(R.string.congratulations_arrived_date, "March 5, 2024"),
                text(activity, R.id.arrived_date));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // There is no signIn here, so building the screen starts the login flow and the screen
        // finishes itself.
        Activity activity = Robolectric.buildActivity(CongratulationsActivity.class,
                CongratulationsActivity.createIntent(context, new LocalDate(2024, 3, 5))).setup().get();

        assertEquals(AccountAuthenticatorFlowActivity.class.getName(),
                nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
