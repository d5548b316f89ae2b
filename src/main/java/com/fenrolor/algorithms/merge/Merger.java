/*
 * Merges a list of items into another list of the same kind, for example overlapping segments into
 * disjoint ones.
 */
package com.fenrolor.algorithms.merge;

import java.util.List;

public interface Merger<T> {

    List<T> merge(List<T> items);
}
