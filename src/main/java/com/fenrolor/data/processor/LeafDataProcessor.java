/*
 * Turns raw Leaf records into three time-sorted lists: point elements for per-minute movement
 * counts and step values, modes for idle and movement periods, and segments built from those. Idle
 * modes go into the shared mode list first, because movement modes are cut around whatever idle
 * modes that list already holds. The segmenter receives the lists before they are sorted, and all
 * three lists are sorted only afterwards.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataElement;
import com.fenrolor.data.processor.models.LeafDataMode;
import com.fenrolor.data.processor.models.LeafDataSegment;
import com.fenrolor.data.processor.models.LeafPosition;
import com.fenrolor.data.processor.models.Result;
import com.fenrolor.leaf.model.MovementPerMinute;
import com.fenrolor.leaf.model.PassiveRecord;
import com.fenrolor.leaf.model.StepRecord;
import com.fenrolor.leaf.model.StepsPerMinute;
import com.fenrolor.leaf.model.TimeCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class LeafDataProcessor {

    /**
     * The resulting elements, modes and segments are sorted in ascending order by time.
     */
    public Result process(List<TimeCount> idle,
                          List<PassiveRecord> passive,
                          List<StepRecord> steps,
                          Date start,
                          Date end,
                          LeafPosition position) {
        List<LeafDataElement> result = new ArrayList<>();
        List<LeafDataMode> modes = new ArrayList<>();

        // This call must come before addMovementModes. splitAroundIdle sees only the idle modes
        // already in this list, so swapping the two calls would leave movement modes overlapping
        // idle time.
        addIdleModes(modes, idle);

        addMovementModes(modes, passive);

        addMovements(result, passive);

        addSteps(result, steps);

        List<LeafDataSegment> segments = LeafDataSegmenter.build(modes, result, start, end, position);


        // Collections.sort is stable, so elements with the same time keep their insertion order,
        // with movements ahead of steps.
        Collections.sort(result, ElementComparator.instance());
        Collections.sort(modes, ModeComparator.instance());
        Collections.sort(segments, SegmentComparator.instance());

        return Result.create(result, modes, segments);
    }

    private void addSteps(List<LeafDataElement> result,
                          List<StepRecord> stepRecords) {
        for (StepRecord stepRecord : stepRecords) {
            List<StepsPerMinute> records = stepRecord.getRecords();
            // A step record with a null or empty list adds nothing.
            if (records != null && !records.isEmpty()) {
                for (StepsPerMinute record : records) {
                    result.add(LeafDataElement.create(
                            record.getTime(),
                            LeafDataElement.Type.STEP,
                            record.getValue()
                    ));
                }
            }
        }
    }

    private void addIdleModes(List<LeafDataMode> result, List<TimeCount> idle) {
        result.addAll(idleModes(idle));
    }

    private List<LeafDataMode> idleModes(List<TimeCount> idle) {
        List<LeafDataMode> result = new ArrayList<>();
        for (TimeCount timeCount : idle) {
            // The count is taken as minutes. A record at 10:00 with count 15 gives idle from 10:00
            // to 10:15, count 0 gives a zero-length mode, and negative counts are dropped.
            if (timeCount.getCount() >= 0) {
                result.add(LeafDataMode.create(
                        timeCount.getTime(),
                        timeCount.getTime().plusMinutes(timeCount.getCount()),
                        LeafDataMode.Type.IDLE));

            }
        }
        return result;
    }

    private void addMovements(List<LeafDataElement> result,
                              List<PassiveRecord> passive) {
        result.addAll(movements(passive));
    }

    private List<LeafDataElement> movements(List<PassiveRecord> passive) {
        List<LeafDataElement> result = new ArrayList<>();
        for (PassiveRecord passiveRecord : passive) {
            List<MovementPerMinute> movements = passiveRecord.getMovements();
            // A passive record with a null movement list adds no elements.
            if (movements != null) {
                for (MovementPerMinute movementPerMinute : movements) {
                    result.add(LeafDataElement.create(
                            movementPerMinute.getTime(),
                            LeafDataElement.Type.MOVEMENT,
                            movementPerMinute.getCount()
                    ));
                }
            }
        }
        return result;
    }


    /**
     * Adds a movement mode spanning the movements of each passive record. Where it
     * intersects idle time, that intersection is removed and what remains is added
     * as movement.
     */
    private void addMovementModes(List<LeafDataMode> result, List<PassiveRecord> passive) {
        for (PassiveRecord passiveRecord : passive) {
            List<MovementPerMinute> movements = passiveRecord.getMovements();
            if (movements != null && !movements.isEmpty()) {

                // The span starts at the record time and ends at the latest movement time, or at
                // the record time if no movement is later. For a record at 08:00 with movements at
                // 08:00, 08:01 and 08:05, the span is 08:00 to 08:05.
                DateTime start = passiveRecord.getTime();
                DateTime end = passiveRecord.getTime();
                for (MovementPerMinute movementPerMinute : movements) {
                    DateTime current = movementPerMinute.getTime();
                    end = current.getMillis() > end.getMillis() ? current : end;
                }
                this.splitAroundIdle(result, LeafDataMode.create(new DateTime(start), new DateTime(end), LeafDataMode.Type.MOVEMENT));
            }
        }
    }

    private void splitAroundIdle(List<LeafDataMode> result, LeafDataMode movementPlan) {

        long movementStart = movementPlan.getStart().getMillis();
        long movementEnd = movementPlan.getEnd().getMillis();

        // Gathers the idle modes that overlap the movement: those starting inside it, those ending
        // inside it, and those covering it whole. Idle time lying entirely before or after the
        // movement is ignored.
        List<LeafDataMode> modes = new ArrayList<>();
        for (LeafDataMode leafDataMode : result) {
            if (leafDataMode.getType() == LeafDataMode.Type.IDLE) {
                long idleStart = leafDataMode.getStart().getMillis();
                long idleEnd = leafDataMode.getEnd().getMillis();

                if (idleStart >= movementStart && idleStart < movementEnd) {
                    modes.add(leafDataMode);
                } else if (idleEnd > movementStart && idleEnd <= movementEnd) {
                    modes.add(leafDataMode);
                } else if (idleStart <= movementStart && idleEnd >= movementEnd) {
                    modes.add(leafDataMode);
                }
            }
        }

        Collections.sort(modes, ModeComparator.instance());

        // Stays true unless one idle mode covers the whole remaining movement, in which case
        // nothing of it is added.
        boolean addWhole = true;
        for (LeafDataMode leafDataMode : modes) {

            // Millisecond timestamps truncated to whole seconds
            long moveStartSeconds = movementPlan.getStart().getMillis() / 1000;
            moveStartSeconds = moveStartSeconds * 1000;
            long moveEndSeconds = movementPlan.getEnd().getMillis() / 1000;
            moveEndSeconds = moveEndSeconds * 1000;

            long idleStartSeconds = leafDataMode.getStart().getMillis() / 1000;
            idleStartSeconds = idleStartSeconds * 1000;
            long idleEndSeconds = leafDataMode.getEnd().getMillis() / 1000;
            idleEndSeconds = idleEndSeconds * 1000;

            // An earlier, overlapping idle mode may already have trimmed the movement clear of
            // this one, which then no longer touches it.
            if (idleEndSeconds < moveStartSeconds || idleStartSeconds > moveEndSeconds) {
                continue;
            }

            // Bounds are compared on whole seconds, so an idle edge in the same second as a
            // movement edge counts as touching it. The truncated values are recomputed on each
            // pass because movementPlan changes inside the loop.
            if (moveStartSeconds >= idleStartSeconds && moveStartSeconds <= idleEndSeconds) {
                if (moveEndSeconds >= idleStartSeconds && moveEndSeconds <= idleEndSeconds) {
                    addWhole = false;
                    break;
                }
                // The movement starts inside this idle mode, so the covered head is dropped by
                // moving the start to the idle end.
                movementPlan = movementPlan.withStart(leafDataMode.getEnd());
            } else if (moveEndSeconds >= idleStartSeconds && moveEndSeconds <= idleEndSeconds) {
                // The movement ends inside this idle mode, so the covered tail is dropped by
                // moving the end back to the idle start.
                movementPlan = movementPlan.withEnd(leafDataMode.getStart());
            } else {
                // The idle mode lies inside the movement, so the part before it is kept and the
                // walk continues after it. A movement of 08:00–08:30 with idle 08:10–08:15 adds
                // 08:00–08:10 here and 08:15–08:30 after the loop.
                addIfValid(
                        LeafDataMode.create(movementPlan.getStart(), leafDataMode.getStart(), LeafDataMode.Type.MOVEMENT), result);
                movementPlan = movementPlan.withStart(leafDataMode.getEnd());
            }
        }


        if (addWhole) {
            addIfValid(
                    LeafDataMode.create(movementPlan.getStart(), movementPlan.getEnd(), LeafDataMode.Type.MOVEMENT), result
            );
        }

    }

    private void addIfValid(LeafDataMode mode, List<LeafDataMode> result) {
        // Zero-length pieces are kept. A piece whose start has passed its end is dropped.
        if (mode.getStart().getMillis() <= mode.getEnd().getMillis()) {
            result.add(mode);
        }
    }
}
