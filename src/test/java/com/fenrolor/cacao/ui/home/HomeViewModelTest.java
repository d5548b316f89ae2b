/*
 * Checks the State that HomeViewModel.load(date) emits last: sleep, steps, meditation, fertility,
 * cycle bar, stress and flags, plus the card order, in which cards with data for the date come
 * first. Rows are inserted into the content provider through the app component's ContentResolver
 * before the view model is made. One view model comes from the component's factory provider.
 * Another is assembled by hand with the same parts but a stress service that fails, to show a
 * stress error leaves the other fields intact.
 */
package com.fenrolor.cacao.ui.home;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.fenrolor.cacao.AppComponent;
import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.data.repository.UserSettingsRepository;
import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.fertility.menstrualcycle.model.MenstrualCycleBar;
import com.fenrolor.cacao.google.fit.GoogleFitManager;
import com.fenrolor.cacao.home.HomeActivityProvider;
import com.fenrolor.cacao.home.HomeMeditationPresenter;
import com.fenrolor.cacao.hydration.HydrationDayLoader;
import com.fenrolor.cacao.leaf.LeafManager;
import com.fenrolor.cacao.model.repository.LeafGoalRepository;
import com.fenrolor.cacao.model.repository.MovementSegmentRepository;
import com.fenrolor.cacao.model.repository.SleepSegmentRepository;
import com.fenrolor.cacao.model.repository.StepSegmentRepository;
import com.fenrolor.cacao.model.repository.UserConfigRepository;
import com.fenrolor.cacao.model.repository.UserSegmentRepository;
import com.fenrolor.cacao.sleep.model.MovementSegmentMerger;
import com.fenrolor.cacao.sleep.model.SleepModel;
import com.fenrolor.cacao.sleep.model.SleepSegmentMerger;
import com.fenrolor.cacao.sleep.model.StepSegmentMerger;
import com.fenrolor.cacao.spring.model.SpringRepository;
import com.fenrolor.cacao.spring.model.SpringService;
import com.fenrolor.cacao.stress.StressSummary;
import com.fenrolor.cacao.stress.UserStressService;
import com.fenrolor.cacao.timeline.TimelineMessageManager;
import com.fenrolor.cacao.ui.home.HomeViewModel.Card;
import com.fenrolor.cacao.ui.home.HomeViewModel.State;
import com.fenrolor.cacao.util.cards.CardGenerator;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    // Dates no other test loads, as SleepModel caches summaries per date for the whole run.
    private static final LocalDate D = new LocalDate(2019, 5, 15);

    private AppComponent component;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The component is app-wide, so its app store and SleepModel state outlive a single test.
        component = CacaoApplication.Companion.getComponent();
        resolver = component.context().getContentResolver();
    }

    @Test
    public void stateCarriesTheDatesDataAndPutsCardsWithDataFirst() {
        // 23:00 the day before to 05:00 on D is six hours, which is the 360 minutes expected
        // below.
        insert(CacaoContract.SleepSegment2.CONTENT_URI, "start", at(D.minusDays(1), 23), "end", at(D, 5),
                "depth", 1, "source_id", "a");
        // 10 minutes at 08:00 plus 5 minutes at 20:00 give the expected 15. The session that ends
        // exactly at midnight adds nothing.
        insert(CacaoContract.MeditationSession2.CONTENT_URI, "start", at(D, 8), "end", at(D, 8) + 600000);
        insert(CacaoContract.MeditationSession2.CONTENT_URI, "start", at(D, 20), "end", at(D, 20) + 300000);
        insert(CacaoContract.MeditationSession2.CONTENT_URI, "start", at(D.minusDays(1), 21), "end", at(D, 0));
        // The period starts are 32 - 4 = 28 days apart, the cycle length in both fertility
        // expectations.
        insert(CacaoContract.Period2.CONTENT_URI, "start_date", D.minusDays(32).toString());
        insert(CacaoContract.Period2.CONTENT_URI, "start_date", D.minusDays(4).toString());
        // 40 and 60 on D average to the expected 50. The 90 from the evening before must not
        // count.
        insert(CacaoContract.StressMeasure2.CONTENT_URI, "time", at(D, 9), "value", 40);
        insert(CacaoContract.StressMeasure2.CONTENT_URI, "time", at(D, 15), "value", 60);
        insert(CacaoContract.StressMeasure2.CONTENT_URI, "time", at(D.minusDays(1), 22), "value", 90);
        insert(CacaoContract.UserConfig2.CONTENT_URI, "google_fit_enabled", 0, "leaf_enabled", 1);
        HomeViewModel viewModel = appViewModel();

        // load may emit several states while its sources finish. last() blocks until completion
        // and keeps the final one.
        State state = viewModel.load(D).toBlocking().last();

        assertEquals(HomeViewModel.SleepModel.builder().durationMinutes(360).score(75).isPast(true).build(),
                state.sleep());
        assertEquals(0, (int) state.steps());
        assertEquals(15, state.meditation().value());
        assertEquals(75, state.meditation().goalPercentage());
        assertEquals(new FertilityManager.FertilitySettings(28, 5, true), state.fertility());
        assertEquals(MenstrualCycleBar.create(5, 28, 15), state.menstrualCycle());
        assertEquals(50, (int) state.stressPercent());
        assertFalse(state.googleFitEnabled());
        assertTrue(state.leafEnabled());
        // ACTIVITY is last because no step rows exist for D. The cards with data keep their
        // relative order ahead of it.
        assertEquals(Arrays.asList(Card.SLEEP, Card.MEDITATION, Card.STRESS, Card.MENSTRUAL_CYCLE, Card.ACTIVITY),
                state.cards());

        // The view model follows the date selected in the app store.
        component.appStore().update(app -> app.withSelectedDate(D));
        // Earlier states from state() may lack the cycle bar, so the filter waits for the first
        // one that has it.
        assertEquals(MenstrualCycleBar.create(5, 28, 15), viewModel.state()
                .filter(s -> s.menstrualCycle() != null).toBlocking().first().menstrualCycle());
    }

    @Test
    public void dateWithoutDataGivesTheEmptyFields() {
        State state = appViewModel().load(new LocalDate(2019, 6, 20)).toBlocking().last();

        assertEquals(0, state.sleep().durationMinutes());
        assertEquals(0, (int) state.steps());
        assertEquals(HomeViewModel.HomeMeditationViewState.builder().value(0).goalPercentage(0)
                .showMeditation(false).build(), state.meditation());
        assertFalse(state.fertility().isEnabled());
        assertNull(state.menstrualCycle());
        assertNull(state.stressPercent());
        assertFalse(state.googleFitEnabled());
        assertFalse(state.leafEnabled());
        // With data for no card, the order is exactly Card.values().
        assertEquals(Arrays.asList(Card.values()), state.cards());
    }

    @Test
    public void stressErrorLeavesNoStressFigureAndTheOtherCards() {
        LocalDate date = new LocalDate(2019, 7, 10);
        // The same steps from two sources count once.
        insert(CacaoContract.StepSegment2.CONTENT_URI, "start", at(date, 10), "end", at(date, 11), "steps", 1200,
                "source_id", "a");
        insert(CacaoContract.StepSegment2.CONTENT_URI, "start", at(date, 10), "end", at(date, 11), "steps", 1200,
                "source_id", "b");
        // A segment from the evening before is left out before merging, so it swallows none of the day's.
        insert(CacaoContract.StepSegment2.CONTENT_URI, "start", at(date, 0) - 600000, "end", at(date, 0) + 600000,
                "steps", 100, "source_id", "a");
        insert(CacaoContract.StepSegment2.CONTENT_URI, "start", at(date, 0), "end", at(date, 0) + 1200000,
                "steps", 400, "source_id", "b");
        insert(CacaoContract.StepSegment2.CONTENT_URI, "start", at(date, 7), "end", at(date, 7) + 1800000,
                "steps", 900, "source_id", "a");
        insert(CacaoContract.UserConfig2.CONTENT_URI, "google_fit_enabled", 1, "leaf_enabled", 0);
        // Overrides only loadSummary so that it emits an error. The test then shows load still
        // completes, with stressPercent null.
        UserStressService failing = new UserStressService(resolver) {
            @Override
            public Observable<StressSummary> loadSummary(LocalDate day) {
                return Observable.error(new IllegalStateException("stress store unavailable"));
            }
        };

        State state = viewModel(failing).load(date).toBlocking().last();

        assertNull(state.stressPercent());
        // 1200 is counted once for the two sources, plus 400 and 900, giving 2500. The 100 from
        // the segment starting before midnight is dropped.
        assertEquals(1200 + 400 + 900, (int) state.steps());
        assertTrue(state.googleFitEnabled());
        // ACTIVITY moves first as the only card with data for the date.
        assertEquals(Arrays.asList(Card.ACTIVITY, Card.SLEEP, Card.MEDITATION, Card.STRESS, Card.MENSTRUAL_CYCLE),
                state.cards());
    }

    /** The view model as the app makes it, through the component's factory provider. */
    private HomeViewModel appViewModel() {
        return component.homeViewModelFactoryProvider().get()
                .createViewModel(new GoogleFitManager(component.context()));
    }

    /** Made the way the app component makes it, but with the given stress service. */
    private HomeViewModel viewModel(UserStressService stress) {
        // Shares the component's app store, so a selected-date update reaches this SleepModel as
        // in the app.
        SleepModel sleep = new SleepModel(component.appStore(), new SleepSegmentRepository(resolver),
                new MovementSegmentRepository(resolver), new StepSegmentRepository(resolver),
                new UserSegmentRepository(resolver), new LeafGoalRepository(resolver),
                new TimelineMessageManager(resolver), new CardGenerator(component.context()),
                new StepSegmentMerger(), new MovementSegmentMerger(), new SleepSegmentMerger());
        // Suppliers go in the order of the factory constructor. The sleep and stress suppliers
        // return the same instance on every call.
        HomeViewModelFactoryProvider factory = new HomeViewModelFactoryProvider(component::context,
                HydrationDayLoader::new,
                () -> new HomeActivityProvider(new StepSegmentRepository(resolver), new StepSegmentMerger()),
                () -> sleep, () -> new HomeMeditationPresenter(resolver), component::fertilityManager,
                LeafManager::new, SpringRepository::new, SpringService::new, () -> stress,
                () -> new CardGenerator(component.context()), () -> new UserConfigRepository(resolver),
                () -> new TimelineMessageManager(resolver), UserSettingsRepository::new, component::appStore);
        return factory.get().createViewModel(new GoogleFitManager(component.context()));
    }

    /**
     * Epoch millis for that hour on the date's start of day, in the default time zone. Hour 0 is
     * midnight.
     */
    private static long at(LocalDate date, int hour) {
        return date.toDateTimeAtStartOfDay().withHourOfDay(hour).getMillis();
    }

    /**
     * Arguments come as column/value pairs. Strings are stored as strings. Any other value must be
     * a Number and is stored as a long, so an int such as depth 1 becomes 1L. An odd count or
     * another type throws.
     */
    private void insert(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof String) {
                values.put((String) columnsAndValues[i], (String) value);
            } else {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            }
        }
        resolver.insert(uri, values);
    }
}
