/*
 * The home screen's state for the selected date. Each card's data for the date becomes a change
 * of the state (an Atom.ComposeFunc that sets the card's field), and StateReducer folds the
 * changes into HomeViewModel.State, starting from the empty state. The card list puts the cards
 * with data for the date first.
 */
package com.fenrolor.cacao.ui.home;

import android.content.Context;
import android.support.v4.util.Pair;

import com.fenrolor.cacao.ErrorReporter;
import com.fenrolor.cacao.atom.AppStore;
import com.fenrolor.cacao.atom.Atom.ComposeFunc;
import com.fenrolor.cacao.data.repository.UserSettingsRepository;
import com.fenrolor.cacao.fertility.FertilityCalculator;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.fertility.menstrualcycle.model.MenstrualCycleBar;
import com.fenrolor.cacao.google.fit.GoogleFitManager;
import com.fenrolor.cacao.home.HomeActivityProvider;
import com.fenrolor.cacao.home.HomeMeditationPresenter;
import com.fenrolor.cacao.hydration.HydrationDayLoader;
import com.fenrolor.cacao.leaf.LeafManager;
import com.fenrolor.cacao.model.UserConfig;
import com.fenrolor.cacao.model.repository.UserConfigRepository;
import com.fenrolor.cacao.sleep.model.SleepDayRepository;
import com.fenrolor.cacao.sleep.model.SleepSummary;
import com.fenrolor.cacao.spring.model.SpringRepository;
import com.fenrolor.cacao.spring.model.SpringService;
import com.fenrolor.cacao.stress.StressSummary;
import com.fenrolor.cacao.stress.UserStressService;
import com.fenrolor.cacao.timeline.TimelineMessageManager;
import com.fenrolor.cacao.util.cards.CardGenerator;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class HomeViewModel {

    /** The home cards, in their default order. */
    public enum Card { SLEEP, ACTIVITY, MEDITATION, STRESS, MENSTRUAL_CYCLE }

    private final HomeActivityProvider activityProvider;
    private final SleepDayRepository sleepRepository;
    private final HomeMeditationPresenter meditationPresenter;
    private final FertilityManager fertilityManager;
    private final UserStressService userStressService;
    private final UserConfigRepository userConfigRepository;
    private final AppStore appStore;

    /**
     * Takes what HomeCardsProvider.createViewModel passes. The Google Fit manager, context,
     * hydration loader, leaf manager, Spring repository and service, card generator, timeline
     * messages and user settings are not read for the home state.
     */
    public HomeViewModel(GoogleFitManager googleFitManager,
                         Context context,
                         HydrationDayLoader hydrationDayLoader,
                         HomeActivityProvider activityProvider,
                         SleepDayRepository sleepRepository,
                         HomeMeditationPresenter meditationPresenter,
                         FertilityManager fertilityManager,
                         LeafManager leafManager,
                         SpringRepository springRepository,
                         SpringService springService,
                         UserStressService userStressService,
                         CardGenerator cardGenerator,
                         UserConfigRepository userConfigRepository,
                         TimelineMessageManager timelineMessageManager,
                         UserSettingsRepository userSettingsRepository,
                         AppStore appStore) {
        this.activityProvider = activityProvider;
        this.sleepRepository = sleepRepository;
        this.meditationPresenter = meditationPresenter;
        this.fertilityManager = fertilityManager;
        this.userStressService = userStressService;
        this.userConfigRepository = userConfigRepository;
        this.appStore = appStore;
    }

    /**
     * The states of the date selected in the app store; a newly selected date starts again from
     * the empty state.
     */
    public Observable<State> state() {
        return appStore.select(com.fenrolor.cacao.atom.State::selectedDate).switchMap(this::load);
    }

    /**
     * The states of one date: the empty state, then one state per change, completing when every
     * card is loaded.
     */
    @SuppressWarnings("unchecked")
    Observable<State> load(LocalDate date) {
        Observable<LocalDate> day = Observable.just(date);
        Observable<SleepModel> sleep = day.flatMap(SleepDateMapper.create(sleepRepository))
                .map(SleepDateCombiner.create(this, date))
                .cache();
        Observable<Integer> steps = day.flatMap(HomeRepositoryDateMapper.create(activityProvider)).cache();
        Observable<HomeMeditationViewState> meditation = day.flatMap(HomeLoaderDateMapper.create(meditationPresenter))
                .cache();
        Observable<FertilityManager.FertilitySettings> fertility = day.flatMap(HomeDateLoader.create(this)).cache();
        // The cycle bar only when cycle tracking is in use (a period is stored).
        Observable<MenstrualCycleBar> cycle = fertility.filter(FertilityManager.FertilitySettings::isEnabled)
                .flatMap(settings -> fertilityManager.getDataObservable())
                .map(FertilityDateCombiner.create(this, date))
                .cache();
        Observable<Integer> stress = userStressService.loadSummary(date)
                .map(StressHandler.getInstance())
                .onErrorResumeNext(ErrorHandler.create(this))
                .cache();
        Observable<UserConfig> config = userConfigRepository.query(UserConfigRepository.all())
                .flatMapIterable(configs -> configs)
                .take(1);

        Observable<List<Card>> cards = Observable.zip(
                Observable.zip(sleep, steps, (model, count) -> new Pair<>(
                        model.durationMinutes() > 0 ? Card.SLEEP : null,
                        count > 0 ? Card.ACTIVITY : null))
                        .map(ArrayMapHandler.getInstance()),
                Observable.zip(meditation, stress, (viewState, percent) -> new Pair<>(
                        viewState.showMeditation() ? Card.MEDITATION : null,
                        percent != null ? Card.STRESS : null))
                        .map(ArrayMapHandler.getInstance()),
                cycle.map(bar -> Collections.singletonList(Card.MENSTRUAL_CYCLE))
                        .defaultIfEmpty(Collections.<Card>emptyList()),
                ListsCombiner.getInstance());

        List<Observable<ComposeFunc<State>>> changes = Arrays.asList(
                sleep.map(SleepModelHandler.create(this)),
                steps.map(HomeViewModel::stepsAction),
                meditation.map(MeditationStateHandler.create(this)),
                fertility.map(FertilityHandler.create(this)),
                cycle.map(MenstrualCycleHandler.create(this)),
                stress.map(IntegerHandler.create(this)),
                config.map(UserConfigMapper.getInstance()).map(ToggleHandler.create(this)),
                config.map(UserConfigHandler.getInstance()),
                cards.map(HomeViewModel::cardsAction));
        return Observable.merge(changes).scan(State.EMPTY, StateReducer.getInstance());
    }

    static State updateState(State previous, ComposeFunc<State> change) {
        return change.apply(previous);
    }

    SleepModel sleepModel(LocalDate date, SleepSummary summary) {
        return SleepModel.builder()
                .durationMinutes(summary.getTotalSleepMinutes())
                .score(summary.getScore())
                .isPast(date.isBefore(LocalDate.now()))
                .build();
    }

    ComposeFunc<State> sleepAction(SleepModel model) {
        return state -> {
            State next = state.copy();
            next.sleep = model;
            return next;
        };
    }

    private static ComposeFunc<State> stepsAction(Integer steps) {
        return state -> {
            State next = state.copy();
            next.steps = steps;
            return next;
        };
    }

    ComposeFunc<State> meditationAction(HomeMeditationViewState viewState) {
        return MeditationStateMapper.create(viewState);
    }

    static State meditationState(HomeMeditationViewState viewState, State state) {
        State next = state.copy();
        next.meditation = viewState;
        return next;
    }

    /** The cycle settings, which are the same for every date. */
    Observable<FertilityManager.FertilitySettings> fertilityModel(LocalDate date) {
        return fertilityManager.getSettingsObservable();
    }

    ComposeFunc<State> fertilityAction(FertilityManager.FertilitySettings settings) {
        return FertilityStateMapper.create(settings);
    }

    static State fertilityState(FertilityManager.FertilitySettings settings, State state) {
        State next = state.copy();
        next.fertility = settings;
        return next;
    }

    /**
     * The cycle the date falls in: from the last period start on or before the date to the next
     * start the calculator predicts.
     */
    MenstrualCycleBar menstrualCycle(LocalDate date, FertilityCalculator calculator) {
        LocalDate cycleStart = calculator.findLastCycleStart(date);
        return MenstrualCycleBar.create(
                Days.daysBetween(cycleStart, date).getDays() + 1,
                Days.daysBetween(cycleStart, calculator.calcNextStartDate(date)).getDays(),
                Days.daysBetween(cycleStart, calculator.findConceptionDate(date)).getDays() + 1);
    }

    ComposeFunc<State> menstrualAction(MenstrualCycleBar bar) {
        return MenstrualCycleStateMapper.create(bar);
    }

    static State menstrualState(MenstrualCycleBar bar, State state) {
        State next = state.copy();
        next.menstrualCycle = bar;
        return next;
    }

    /**
     * The stress figure: the average of the day's measures in percent, null without measures.
     */
    static Integer averageStressPercent(StressSummary summary) {
        List<Integer> values = summary.getValues();
        if (values.isEmpty()) {
            return null;
        }
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return Math.round((float) sum / values.size());
    }

    ComposeFunc<State> stressPercentAction(Integer percent) {
        return state -> {
            State next = state.copy();
            next.stressPercent = percent;
            return next;
        };
    }

    /**
     * Reports a failed stress load; the date then has no stress figure and the other cards load
     * as usual.
     */
    Observable<Integer> handleStressError(Throwable error) {
        ErrorReporter.INSTANCE.reportError(error);
        return Observable.just(null);
    }

    ComposeFunc<State> googleFitAction(Boolean enabled) {
        return state -> {
            State next = state.copy();
            next.googleFitEnabled = enabled;
            return next;
        };
    }

    static ComposeFunc<State> userConfigChanged(UserConfig config) {
        return BooleanStateMapper.create(config.isLeafEnabled());
    }

    static State leafState(boolean enabled, State state) {
        State next = state.copy();
        next.leafEnabled = enabled;
        return next;
    }

    /**
     * The values of a pair that are set, first then second.
     */
    static <T> List<T> getValues(Pair<T, T> pair) {
        List<T> values = new ArrayList<>(2);
        if (pair.first != null) {
            values.add(pair.first);
        }
        if (pair.second != null) {
            values.add(pair.second);
        }
        return values;
    }

    /**
     * The card list: the cards with data of each group (sleep and activity, meditation and
     * stress, the cycle), then the cards without data, in the default order.
     */
    static List<Card> reorder(List<Card> leafCards, List<Card> sessionCards, List<Card> cycleCards) {
        List<Card> cards = new ArrayList<>(leafCards);
        cards.addAll(sessionCards);
        cards.addAll(cycleCards);
        for (Card card : Card.values()) {
            if (!cards.contains(card)) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static ComposeFunc<State> cardsAction(List<Card> cards) {
        return state -> {
            State next = state.copy();
            next.cards = Collections.unmodifiableList(cards);
            return next;
        };
    }

    /**
     * What the home shows for one date. A field not loaded yet is null (false for the flags, no
     * cards); each change makes a new State.
     */
    public static final class State {

        static final State EMPTY = new State();

        private SleepModel sleep;
        private Integer steps;
        private HomeMeditationViewState meditation;
        private FertilityManager.FertilitySettings fertility;
        private MenstrualCycleBar menstrualCycle;
        private Integer stressPercent;
        private boolean googleFitEnabled;
        private boolean leafEnabled;
        private List<Card> cards = Collections.emptyList();

        private State() {
        }

        private State copy() {
            State copy = new State();
            copy.sleep = sleep;
            copy.steps = steps;
            copy.meditation = meditation;
            copy.fertility = fertility;
            copy.menstrualCycle = menstrualCycle;
            copy.stressPercent = stressPercent;
            copy.googleFitEnabled = googleFitEnabled;
            copy.leafEnabled = leafEnabled;
            copy.cards = cards;
            return copy;
        }

        public SleepModel sleep() {
            return sleep;
        }

        public Integer steps() {
            return steps;
        }

        public HomeMeditationViewState meditation() {
            return meditation;
        }

        public FertilityManager.FertilitySettings fertility() {
            return fertility;
        }

        public MenstrualCycleBar menstrualCycle() {
            return menstrualCycle;
        }

        /** The day's stress figure in percent; null without measures. */
        public Integer stressPercent() {
            return stressPercent;
        }

        public boolean googleFitEnabled() {
            return googleFitEnabled;
        }

        public boolean leafEnabled() {
            return leafEnabled;
        }

        public List<Card> cards() {
            return cards;
        }
    }

    /**
     * The sleep card: the day's sleep minutes, the score against the goal, and whether the date
     * is before today.
     */
    public abstract static class SleepModel {

        public abstract long durationMinutes();

        public abstract int score();

        public abstract boolean isPast();

        static SleepModelBuilder builder() {
            return new SleepHomeModel.SleepHomeModelBuilder();
        }

        public abstract static class SleepModelBuilder {

            public abstract SleepModelBuilder durationMinutes(long durationMinutes);

            public abstract SleepModelBuilder score(int score);

            public abstract SleepModelBuilder isPast(boolean isPast);

            public abstract SleepModel build();
        }
    }

    /**
     * The meditation card: the day's meditation minutes, the percent of the goal they reach, and
     * whether the card shows.
     */
    public abstract static class HomeMeditationViewState {

        public abstract long value();

        public abstract int goalPercentage();

        public abstract boolean showMeditation();

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new HomeMeditationState.HomeMeditationStateBuilder();
        }

        public abstract static class Builder {

            public abstract Builder value(long value);

            public abstract Builder goalPercentage(int goalPercentage);

            public abstract Builder showMeditation(boolean showMeditation);

            public abstract HomeMeditationViewState build();
        }
    }
}
