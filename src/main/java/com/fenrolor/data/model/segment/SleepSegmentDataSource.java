package com.fenrolor.data.model.segment;

import com.fenrolor.data.model.HasSourceId;

/**
 * Factory for segments that carry a source id.
 * @param <T> segment type
 */
public interface SleepSegmentDataSource<T extends Segment & HasSourceId> extends IntervalFactory2<T> {
}
