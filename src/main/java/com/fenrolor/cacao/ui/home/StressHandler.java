/*
 * Stateless singleton Func1 that turns each StressSummary into the value
 * HomeViewModel.averageStressPercent returns for it.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.stress.StressSummary;

import rx.functions.Func1;

final class StressHandler implements Func1 {

    private static final StressHandler INSTANCE =
            new StressHandler();

    private StressHandler() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object summary) {
        return HomeViewModel.averageStressPercent((StressSummary) summary);
    }
}
