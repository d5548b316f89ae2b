/*
 * One day's stress measures: the percent values (0..100) measured that day, oldest first.
 */
package com.fenrolor.cacao.stress;

import java.util.Collections;
import java.util.List;

public class StressSummary {

    private final List<Integer> values;

    public StressSummary(List<Integer> values) {
        this.values = Collections.unmodifiableList(values);
    }

    public List<Integer> getValues() {
        return values;
    }
}
