/*
 * Builds per-day SleepSummary objects from a span of days and keeps each built day in a static
 * cache keyed by date. The span's data is sleep, movement, step and user segments, goals and
 * timeline messages. loadRange starts one query per source and runs the measured segment lists
 * through their Merger wrappers. SleepCombineFunc then hands all eight lists to combine, which
 * fills a new SleepSummaryBuilder. loadDay and loadDays widen the requested dates, pair that
 * builder with the locale selected from the AppStore, and build summaries from the pair; both also
 * read the cache.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.cacao.atom.AppStore;
import com.fenrolor.cacao.model.LeafGoal;
import com.fenrolor.cacao.model.MovementSegment;
import com.fenrolor.cacao.model.SleepSegment;
import com.fenrolor.cacao.model.StepSegment;
import com.fenrolor.cacao.model.UserSegment;
import com.fenrolor.cacao.model.UserTimelineMessage;
import com.fenrolor.cacao.model.repository.LeafGoalRepository;
import com.fenrolor.cacao.model.repository.MovementSegmentRepository;
import com.fenrolor.cacao.model.repository.SleepSegmentRepository;
import com.fenrolor.cacao.model.repository.StepSegmentRepository;
import com.fenrolor.cacao.model.repository.UserSegmentRepository;
import com.fenrolor.cacao.timeline.TimelineMessageManager;
import com.fenrolor.cacao.util.DateTimeUtils;
import com.fenrolor.cacao.util.cards.CardGenerator;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SleepModel implements SleepDayRepository {
    private final SleepSegmentRepository sleepSegments;
    private final MovementSegmentRepository movementSegments;
    private final StepSegmentRepository stepSegments;
    private final UserSegmentRepository userSegments;
    private final LeafGoalRepository leafGoals;
    private final TimelineMessageManager timelineMessages;
    private final Merger<StepSegment> stepMerger;
    private final Merger<MovementSegment> movementMerger;
    private final Merger<SleepSegment> sleepMerger;
    /**
     * Passed to each SleepSummaryBuilder that combine creates.
     */
    private final CardGenerator cardGenerator;
    private final AppStore appStore;

    /**
     * Static, so every SleepModel shares it and CachedDaysAction reads it directly. As an LruCache
     * it keeps at most 180 dates and evicts the least recently used, so a range of more than 180
     * distinct dates can never be found complete in it.
     */
    static final LruCache<LocalDate, SleepSummary> cache = new LruCache<>(180);

    /**
     * The card generator comes before the three mergers here, unlike the field order, so
     * positional callers must follow this signature.
     */
    public SleepModel(AppStore appStore,
                      SleepSegmentRepository sleepSegments,
                      MovementSegmentRepository movementSegments,
                      StepSegmentRepository stepSegments,
                      UserSegmentRepository userSegments,
                      LeafGoalRepository leafGoals,
                      TimelineMessageManager timelineMessages,
                      CardGenerator cardGenerator,
                      Merger<StepSegment> stepMerger,
                      Merger<MovementSegment> movementMerger,
                      Merger<SleepSegment> sleepMerger) {

        this.appStore = appStore;
        this.sleepSegments = sleepSegments;
        this.movementSegments = movementSegments;
        this.stepSegments = stepSegments;
        this.userSegments = userSegments;
        this.leafGoals = leafGoals;
        this.timelineMessages = timelineMessages;
        this.stepMerger = stepMerger;
        this.movementMerger = movementMerger;
        this.sleepMerger = sleepMerger;
        this.cardGenerator = cardGenerator;
    }

    /**
     * Both dates become the start of their day: since = D and to = D+3 query from D 00:00 to D+3
     * 00:00.
     */
    public Observable<SleepSummaryBuilder> loadRange(LocalDate since, LocalDate to) {
        DateTime start = since.toDateTimeAtStartOfDay();
        DateTime end = to.toDateTimeAtStartOfDay();

        Observable<List<SleepSegment>> mergedSleepSegments = sleepSegments.get(start, end)
                .map(SleepSegmentMergeFunc.create(sleepMerger));
        Observable<List<MovementSegment>> mergedMovementSegments = movementSegments.get(start, end)
                .map(MovementMergeFunc.create(movementMerger));
        Observable<List<StepSegment>> mergedStepSegments = stepSegments.get(start, end)
                .map(StepMergeFunc.create(stepMerger));

        // Corrections, leaf positions and naps come from three queries on one repository, and all
        // three have the type List<UserSegment>.
        Observable<List<UserSegment>> userSegmentCorrections = userSegments.getOnlySleepCorrections(start, end);
        Observable<List<UserSegment>> userSegmentLeafPositions = userSegments.getOnlyLeafPositions(start, end);

        // Goals are selected by the to date alone, not by the start and end instants used for the
        // segments.
        Observable<List<LeafGoal>> leafGoalResults = leafGoals.query(LeafGoalRepository.allBeforeDateOrDefault(to));
        Observable<List<UserSegment>> userSegmentNaps = userSegments.getNaps(start, end);

        Observable<List<UserTimelineMessage>> messages = timelineMessages
                .loadTimelineMessages(UserTimelineMessage.LeafMessageType.SLEEP, since, to);

        // These eight sources must stay in the parameter order of SleepCombineFunc and combine.
        // Swapping two of the List<UserSegment> sources still compiles but feeds the wrong kind of
        // segment to the builder.
        return Observable.combineLatest(mergedMovementSegments, mergedStepSegments, mergedSleepSegments, userSegmentCorrections, userSegmentLeafPositions, messages, leafGoalResults, userSegmentNaps, SleepCombineFunc.create(this))
                .take(1);
    }

    /**
     * Returns the filled builder unbuilt; buildDay or buildDays supply the date and locale later.
     * Each call makes a fresh builder, so separate loads share no builder state.
     */
    SleepSummaryBuilder combine(List<MovementSegment> movementSegments,
                                List<StepSegment> stepSegments,
                                List<SleepSegment> sleepSegments,
                                List<UserSegment> userSegments,
                                List<UserSegment> userSegmentLeafPositions,
                                List<UserTimelineMessage> userTimelineMessages,
                                List<LeafGoal> goals,
                                List<UserSegment> naps) {

        SleepSummaryBuilder builder = new SleepSummaryBuilder(cardGenerator);
        builder.addMovementSegments(movementSegments);
        builder.addStepSegments(stepSegments);
        builder.addSleepSegments(sleepSegments);
        builder.addUserSegments(userSegments);
        builder.addStateSegments(userSegmentLeafPositions);
        builder.addGoals(goals);
        builder.addMessages(userTimelineMessages);
        builder.addUserSegmentsByStart(naps);

        return builder;
    }

    @Override
    public Observable<SleepSummary> loadDay(LocalDate date) {
        // The cached summary comes first, followed by one computed from the surrounding days
        final Observable<SleepSummary> result = Observable.just(cache.get(date))
                .filter(SummaryConverterFunc.getInstance());


        final Observable<Pair<SleepSummaryBuilder, String>> rangeLoad;
        // For date = D the span is since = D-1 and to = D+2, so segments are queried from D-1
        // 00:00 to D+2 00:00, and the locale comes from StateLocaleSelectFunc.
        rangeLoad = Observable.combineLatest(loadRange(date.minusDays(1), date.plusDays(2)), appStore.select(StateLocaleSelectFunc.getInstance()), SummaryPairFuncAlt.getInstance());

        return Observable.concat(result, rangeLoad
                .subscribeOn(Schedulers.computation())
                .map(SleepCacheFunc.of(date))
                .doOnNext(SleepCacheAction.of(date)))
                .take(1);
    }

    /**
     * Takes the builder and locale out of the pair and builds the summary for the start of date.
     */
    static SleepSummary buildDay(LocalDate date, Pair<SleepSummaryBuilder, String> data) {
        SleepSummaryBuilder builder = data.first;
        String locale = data.second;
        return builder.buildSleepSummary(date.toDateTimeAtStartOfDay(), locale);
    }

    /**
     * Replaces any summary already cached for date.
     */
    static void cacheDay(LocalDate date, SleepSummary summary) {
        cache.put(date, summary);
    }

    public Observable<List<SleepSummary>> loadDays(LocalDate start, LocalDate end) {
        final Observable<List<SleepSummary>> cachedElements;

        cachedElements = Observable.create(CachedDaysAction.create(start, end));

        final Observable<Pair<SleepSummaryBuilder, String>> rangeLoad;

        // For start = D and end = D+6 the load runs from D-1 00:00 to D+7 00:00, so the first
        // night's evening is included as in loadDay. Summaries are built only for the dates that
        // DateTimeUtils.datesBetween gives for start and end.
        rangeLoad = Observable.combineLatest(loadRange(start.minusDays(1), end.plusDays(1)), appStore.select(StateLocaleFunc.getInstance()), SummaryPairFunc.getInstance());

        final Observable<List<SleepSummary>> calculatedElements = rangeLoad.subscribeOn(Schedulers.computation())
                .map(DayRangeFunc.create(this, start, end));
        return Observable.concat(cachedElements, calculatedElements)
                .take(1);
    }

    List<SleepSummary> loadDaysWith(LocalDate start, LocalDate end, Pair<SleepSummaryBuilder, String> data) {
        return buildDays(start, end, data);
    }

    private List<SleepSummary> buildDays(LocalDate start, LocalDate end, Pair<SleepSummaryBuilder, String> data) {
        SleepSummaryBuilder builder = data.first;
        String locale = data.second;

        final List<SleepSummary> returnValue = new ArrayList<>();
        // Every built summary is also written to the cache, so later loadDay calls for these
        // dates, and a loadDays call with the same start and end, can find them until evicted. The
        // returned list keeps the order of datesBetween.
        for (LocalDate date : DateTimeUtils.datesBetween(start, end)) {
            final SleepSummary summary = builder.buildSleepSummary(date.toDateTimeAtStartOfDay(), locale);
            returnValue.add(summary);
            cache.put(date, summary);
        }
        return returnValue;
    }
}
