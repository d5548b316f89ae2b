/*
 * What LeafDataProcessor makes of the raw records: the elements, modes and segments, each sorted
 * by time.
 */
package com.fenrolor.data.processor.models;

import java.util.List;

public final class Result {

    private final List<LeafDataElement> elements;
    private final List<LeafDataMode> modes;
    private final List<LeafDataSegment> segments;

    private Result(List<LeafDataElement> elements, List<LeafDataMode> modes, List<LeafDataSegment> segments) {
        this.elements = elements;
        this.modes = modes;
        this.segments = segments;
    }

    public static Result create(List<LeafDataElement> elements, List<LeafDataMode> modes, List<LeafDataSegment> segments) {
        return new Result(elements, modes, segments);
    }

    public List<LeafDataElement> getElements() {
        return elements;
    }

    public List<LeafDataMode> getModes() {
        return modes;
    }

    public List<LeafDataSegment> getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        return "Result{elements=" + elements + ", modes=" + modes + ", segments=" + segments + "}";
    }
}
