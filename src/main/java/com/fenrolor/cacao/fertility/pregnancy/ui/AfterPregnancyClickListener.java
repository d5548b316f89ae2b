/*
 * Toolbar navigation (back arrow) listener that forwards the click to its AfterPregnancyView.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.view.View;

final class AfterPregnancyClickListener implements View.OnClickListener {

    private final AfterPregnancyView view;

    private AfterPregnancyClickListener(AfterPregnancyView view) {
        this.view = view;
    }

    public static View.OnClickListener of(AfterPregnancyView view) {
        return new AfterPregnancyClickListener(view);
    }

    @Override
    public void onClick(View v) {
        view.onNavigationClicked(v);
    }
}
