/*
 * One day's sleep, built by SleepSummaryBuilder: the night that ended on the day (its bounds, null
 * when there was none, and its quality segments), the naps that started on the day, the total
 * sleep minutes (non-awake night minutes plus nap minutes), the goal in force at the day and the
 * score against it, the leaf position worn that night, the movements and steps during the night,
 * the day's SLEEP timeline messages and the card text for the home screen.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.UserTimelineMessage;
import com.fenrolor.data.processor.models.LeafPosition;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class SleepSummary {

    private final LocalDate date;
    private final DateTime start;
    private final DateTime end;
    private final List<SleepQualitySegment> qualitySegments;
    private final long napMinutes;
    private final long totalSleepMinutes;
    private final int goalMinutes;
    private final int score;
    private final LeafPosition leafPosition;
    private final int movements;
    private final int steps;
    private final List<UserTimelineMessage> messages;
    private final String cardText;

    SleepSummary(LocalDate date,
                 DateTime start,
                 DateTime end,
                 List<SleepQualitySegment> qualitySegments,
                 long napMinutes,
                 long totalSleepMinutes,
                 int goalMinutes,
                 int score,
                 LeafPosition leafPosition,
                 int movements,
                 int steps,
                 List<UserTimelineMessage> messages,
                 String cardText) {
        this.date = date;
        this.start = start;
        this.end = end;
        this.qualitySegments = Collections.unmodifiableList(qualitySegments);
        this.napMinutes = napMinutes;
        this.totalSleepMinutes = totalSleepMinutes;
        this.goalMinutes = goalMinutes;
        this.score = score;
        this.leafPosition = leafPosition;
        this.movements = movements;
        this.steps = steps;
        this.messages = Collections.unmodifiableList(messages);
        this.cardText = cardText;
    }

    public LocalDate getDate() {
        return date;
    }

    /** Start of the night, null when no night ended on the date. */
    public DateTime getStart() {
        return start;
    }

    /** End of the night, null when no night ended on the date. */
    public DateTime getEnd() {
        return end;
    }

    public List<SleepQualitySegment> getQualitySegments() {
        return qualitySegments;
    }

    public long getNapMinutes() {
        return napMinutes;
    }

    public long getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public int getGoalMinutes() {
        return goalMinutes;
    }

    /** Percent of the goal reached, 0 to 100. */
    public int getScore() {
        return score;
    }

    /** Where the leaf was worn during the night, null when unknown. */
    public LeafPosition getLeafPosition() {
        return leafPosition;
    }

    public int getMovements() {
        return movements;
    }

    public int getSteps() {
        return steps;
    }

    public List<UserTimelineMessage> getMessages() {
        return messages;
    }

    public String getCardText() {
        return cardText;
    }

    /** True when the date had neither a night nor a nap. */
    public boolean isEmpty() {
        return start == null && napMinutes == 0;
    }

    @Override
    public String toString() {
        return "SleepSummary{"
                + "date=" + date + ", "
                + "start=" + start + ", "
                + "end=" + end + ", "
                + "totalSleepMinutes=" + totalSleepMinutes + ", "
                + "napMinutes=" + napMinutes + ", "
                + "score=" + score
                + "}";
    }
}
