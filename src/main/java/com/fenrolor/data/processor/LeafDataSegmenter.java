/*
 * Cuts the window [start, end) into consecutive segments, one for each stretch covered by a mode,
 * and totals the steps and movements whose time falls inside each segment. Modes are taken in
 * order of start; the part of a mode that lies before the end of the previous segment or outside
 * the window is left out, so segments never overlap. Time covered by no mode gives no segment.
 * The given lists may be in any order and are not changed.
 */
package com.fenrolor.data.processor;

import com.fenrolor.data.processor.models.LeafDataElement;
import com.fenrolor.data.processor.models.LeafDataMode;
import com.fenrolor.data.processor.models.LeafDataSegment;
import com.fenrolor.data.processor.models.LeafPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

final class LeafDataSegmenter {

    private LeafDataSegmenter() {
    }

    /**
     * Returns a new, modifiable list of segments in ascending order of start.
     */
    @SuppressWarnings("unchecked")
    static List<LeafDataSegment> build(List<LeafDataMode> modes,
                                       List<LeafDataElement> elements,
                                       Date start,
                                       Date end,
                                       LeafPosition position) {
        List<LeafDataMode> sorted = new ArrayList<>(modes);
        Collections.sort(sorted, ModeComparator.instance());

        long windowEnd = end.getTime();
        long cursor = start.getTime();
        List<LeafDataSegment> result = new ArrayList<>();
        for (LeafDataMode mode : sorted) {
            long segmentStart = Math.max(cursor, mode.getStart().getMillis());
            long segmentEnd = Math.min(windowEnd, mode.getEnd().getMillis());
            if (segmentStart >= segmentEnd) {
                continue;
            }
            int steps = 0;
            int movements = 0;
            for (LeafDataElement element : elements) {
                long time = element.getTime().getMillis();
                if (time >= segmentStart && time < segmentEnd) {
                    if (element.getType() == LeafDataElement.Type.STEP) {
                        steps += element.getValue();
                    } else {
                        movements += element.getValue();
                    }
                }
            }
            result.add(LeafDataSegment.create(new DateTime(segmentStart, mode.getStart().getZone()),
                    new DateTime(segmentEnd, mode.getStart().getZone()), mode.getType(), steps, movements, position));
            cursor = segmentEnd;
        }
        return result;
    }
}
