/*
 * Collects one span of sleep data (merged segments, the user's sleep corrections, leaf positions
 * and naps, goals and SLEEP timeline messages) and builds the SleepSummary of any day in it.
 * Building reads the collected lists and never changes them, so one builder serves many days.
 *
 * Rules, with D the day and times in the zone of dayStart:
 * - The night of D is made of the sleep segments that end in (D-1 18:00, D 18:00].
 * - A sleep correction ending in that window replaces the night's bounds (the last one wins). The
 *   sleep segments inside the corrected bounds are clipped to them, and time the segments leave
 *   uncovered counts as light sleep, as the user said they slept then.
 * - Naps count for the day they start on and add their whole length.
 * - Total sleep = non-awake night minutes + nap minutes; score = min(100, total * 100 / goal),
 *   with the goal of the latest LeafGoal dated on or before D (an undated goal counts as the
 *   oldest), or DEFAULT_GOAL_MINUTES when there is none.
 * - The leaf position is that of the latest leaf position segment overlapping the night;
 *   movements and steps are summed over the segments starting within the night.
 * - Messages are the SLEEP timeline messages timed on D.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.LeafGoal;
import com.fenrolor.cacao.model.MovementSegment;
import com.fenrolor.cacao.model.SleepSegment;
import com.fenrolor.cacao.model.StepSegment;
import com.fenrolor.cacao.model.UserSegment;
import com.fenrolor.cacao.model.UserTimelineMessage;
import com.fenrolor.cacao.util.cards.CardGenerator;
import com.fenrolor.data.model.segment.Segment;
import com.fenrolor.data.processor.models.LeafPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public class SleepSummaryBuilder {

    public static final int DEFAULT_GOAL_MINUTES = 8 * 60;

    /** The night of D starts after D-1 18:00, i.e. this many hours before D 00:00 ... */
    private static final int NIGHT_WINDOW_HOURS_BEFORE = 6;
    /** ... and ends at D 18:00. */
    private static final int NIGHT_WINDOW_HOURS_AFTER = 18;

    private static final Comparator<Segment> BY_START = new Comparator<Segment>() {
        @Override
        public int compare(Segment a, Segment b) {
            int byStart = a.getStart().compareTo(b.getStart());
            return byStart != 0 ? byStart : a.getEnd().compareTo(b.getEnd());
        }
    };

    private final CardGenerator cardGenerator;
    private final List<MovementSegment> movementSegments = new ArrayList<>();
    private final List<StepSegment> stepSegments = new ArrayList<>();
    private final List<SleepSegment> sleepSegments = new ArrayList<>();
    private final List<UserSegment> corrections = new ArrayList<>();
    private final List<UserSegment> leafPositions = new ArrayList<>();
    private final List<UserSegment> naps = new ArrayList<>();
    private final List<LeafGoal> goals = new ArrayList<>();
    private final List<UserTimelineMessage> messages = new ArrayList<>();

    public SleepSummaryBuilder(CardGenerator cardGenerator) {
        this.cardGenerator = cardGenerator;
    }

    public SleepSummaryBuilder addMovementSegments(List<MovementSegment> segments) {
        movementSegments.addAll(segments);
        return this;
    }

    public SleepSummaryBuilder addStepSegments(List<StepSegment> segments) {
        stepSegments.addAll(segments);
        return this;
    }

    public SleepSummaryBuilder addSleepSegments(List<SleepSegment> segments) {
        sleepSegments.addAll(segments);
        Collections.sort(sleepSegments, BY_START);
        return this;
    }

    /** The user's sleep corrections. */
    public SleepSummaryBuilder addUserSegments(List<UserSegment> segments) {
        corrections.addAll(segments);
        Collections.sort(corrections, BY_START);
        return this;
    }

    /** The leaf position segments. */
    public SleepSummaryBuilder addStateSegments(List<UserSegment> segments) {
        leafPositions.addAll(segments);
        Collections.sort(leafPositions, BY_START);
        return this;
    }

    /** Naps, given to the day they start on. */
    public SleepSummaryBuilder addUserSegmentsByStart(List<UserSegment> segments) {
        naps.addAll(segments);
        return this;
    }

    public SleepSummaryBuilder addGoals(List<LeafGoal> goals) {
        this.goals.addAll(goals);
        return this;
    }

    public SleepSummaryBuilder addMessages(List<UserTimelineMessage> messages) {
        this.messages.addAll(messages);
        return this;
    }

    /**
     * Builds the summary of the day starting at dayStart; never null (a day without data gives an
     * empty summary) and leaves the builder unchanged.
     */
    public SleepSummary buildSleepSummary(DateTime dayStart, String locale) {
        LocalDate date = dayStart.toLocalDate();
        DateTime windowStart = dayStart.minusHours(NIGHT_WINDOW_HOURS_BEFORE);
        DateTime windowEnd = dayStart.plusHours(NIGHT_WINDOW_HOURS_AFTER);

        UserSegment correction = null;
        for (UserSegment candidate : corrections) {
            if (endsIn(candidate, windowStart, windowEnd)) {
                correction = candidate;
            }
        }
        List<SleepQualitySegment> quality = correction != null
                ? corrected(correction.getStart(), correction.getEnd())
                : measured(windowStart, windowEnd);
        DateTime start = quality.isEmpty() ? null : quality.get(0).getStart();
        DateTime end = quality.isEmpty() ? null : quality.get(quality.size() - 1).getEnd();

        long nightMinutes = 0;
        for (SleepQualitySegment segment : quality) {
            if (segment.isAsleep()) {
                nightMinutes += segment.getMinutes();
            }
        }
        long napMinutes = 0;
        DateTime nextDayStart = dayStart.plusDays(1);
        for (UserSegment nap : naps) {
            if (!nap.getStart().isBefore(dayStart) && nap.getStart().isBefore(nextDayStart)) {
                napMinutes += Minutes.minutesBetween(nap.getStart(), nap.getEnd()).getMinutes();
            }
        }
        long total = nightMinutes + napMinutes;
        int goalMinutes = goalMinutes(date);
        int score = goalMinutes > 0 ? (int) Math.min(100, total * 100 / goalMinutes) : 0;

        LeafPosition position = null;
        int movements = 0;
        int steps = 0;
        if (start != null) {
            for (UserSegment segment : leafPositions) {
                if (segment.getStart().isBefore(end) && segment.getEnd().isAfter(start)) {
                    position = positionOf(segment.getValue());
                }
            }
            for (MovementSegment segment : movementSegments) {
                if (startsIn(segment, start, end)) {
                    movements += segment.getMovements();
                }
            }
            for (StepSegment segment : stepSegments) {
                if (startsIn(segment, start, end)) {
                    steps += segment.getSteps();
                }
            }
        }

        List<UserTimelineMessage> dayMessages = new ArrayList<>();
        for (UserTimelineMessage message : messages) {
            if (message.getTime().withZone(dayStart.getZone()).toLocalDate().equals(date)) {
                dayMessages.add(message);
            }
        }

        return new SleepSummary(date, start, end, quality, napMinutes, total, goalMinutes, score,
                position, movements, steps, dayMessages, cardGenerator.sleepCard(total, score, locale));
    }

    /** The sleep segments ending in (windowStart, windowEnd], as they are. */
    private List<SleepQualitySegment> measured(DateTime windowStart, DateTime windowEnd) {
        List<SleepQualitySegment> quality = new ArrayList<>();
        for (SleepSegment segment : sleepSegments) {
            if (endsIn(segment, windowStart, windowEnd)) {
                quality.add(new SleepQualitySegment(segment.getStart(), segment.getEnd(), segment.getDepth()));
            }
        }
        return quality;
    }

    /** [start, end) covered by the sleep segments clipped to it, gaps filled as light sleep. */
    private List<SleepQualitySegment> corrected(DateTime start, DateTime end) {
        List<SleepQualitySegment> quality = new ArrayList<>();
        DateTime cursor = start;
        for (SleepSegment segment : sleepSegments) {
            if (!segment.getEnd().isAfter(cursor) || !segment.getStart().isBefore(end)) {
                continue;
            }
            DateTime from = segment.getStart().isAfter(cursor) ? segment.getStart() : cursor;
            if (from.isAfter(cursor)) {
                quality.add(new SleepQualitySegment(cursor, from, SleepQualitySegment.LIGHT));
            }
            DateTime to = segment.getEnd().isBefore(end) ? segment.getEnd() : end;
            quality.add(new SleepQualitySegment(from, to, segment.getDepth()));
            cursor = to;
        }
        if (cursor.isBefore(end)) {
            quality.add(new SleepQualitySegment(cursor, end, SleepQualitySegment.LIGHT));
        }
        return quality;
    }

    private int goalMinutes(LocalDate date) {
        LeafGoal inForce = null;
        for (LeafGoal goal : goals) {
            LocalDate goalDate = goal.getDate();
            if (goalDate != null && goalDate.isAfter(date)) {
                continue;
            }
            if (inForce == null || (goalDate != null
                    && (inForce.getDate() == null || !goalDate.isBefore(inForce.getDate())))) {
                inForce = goal;
            }
        }
        return inForce != null ? inForce.getSleepMinutes() : DEFAULT_GOAL_MINUTES;
    }

    private static LeafPosition positionOf(String value) {
        for (LeafPosition position : LeafPosition.values()) {
            if (position.name().equals(value)) {
                return position;
            }
        }
        return null;
    }

    private static boolean endsIn(Segment segment, DateTime after, DateTime notAfter) {
        return segment.getEnd().isAfter(after) && !segment.getEnd().isAfter(notAfter);
    }

    private static boolean startsIn(Segment segment, DateTime from, DateTime before) {
        return !segment.getStart().isBefore(from) && segment.getStart().isBefore(before);
    }
}
