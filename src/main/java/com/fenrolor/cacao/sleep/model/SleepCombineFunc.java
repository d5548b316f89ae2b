/*
 * Adapts SleepModel.combine to an eight-argument function so that loadRange can pass it as the
 * final argument when joining its eight sources. It keeps the model that created it and forwards
 * every call unchanged, so the builder returned is the one combine makes.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.LeafGoal;
import com.fenrolor.cacao.model.MovementSegment;
import com.fenrolor.cacao.model.SleepSegment;
import com.fenrolor.cacao.model.StepSegment;
import com.fenrolor.cacao.model.UserSegment;
import com.fenrolor.cacao.model.UserTimelineMessage;

import java.util.List;

import rx.functions.Func8;

final class SleepCombineFunc implements Func8<List<MovementSegment>, List<StepSegment>, List<SleepSegment>, List<UserSegment>, List<UserSegment>, List<UserTimelineMessage>, List<LeafGoal>, List<UserSegment>, SleepSummaryBuilder> {

    private final SleepModel model;

    private SleepCombineFunc(SleepModel model) {
        this.model = model;
    }

    public static Func8<List<MovementSegment>, List<StepSegment>, List<SleepSegment>, List<UserSegment>, List<UserSegment>, List<UserTimelineMessage>, List<LeafGoal>, List<UserSegment>, SleepSummaryBuilder> create(SleepModel model) {
        return new SleepCombineFunc(model);
    }

    /**
     * Argument order here must match both the order of sources in loadRange and the parameters of
     * combine. Three arguments share the type List<UserSegment>, so a swap among corrections, leaf
     * positions and naps compiles and silently mixes them.
     */
    @Override
    public SleepSummaryBuilder call(List<MovementSegment> movementSegments, List<StepSegment> stepSegments, List<SleepSegment> sleepSegments, List<UserSegment> userSegments, List<UserSegment> userSegmentLeafPositions, List<UserTimelineMessage> userTimelineMessages, List<LeafGoal> goals, List<UserSegment> naps) {
        return model.combine(movementSegments, stepSegments, sleepSegments, userSegments, userSegmentLeafPositions, userTimelineMessages, goals, naps);
    }
}
