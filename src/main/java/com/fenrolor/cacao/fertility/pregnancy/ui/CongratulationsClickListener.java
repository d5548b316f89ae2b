/*
 * Toolbar navigation (back arrow) listener that forwards the click to its CongratulationsView.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.view.View;

final class CongratulationsClickListener implements View.OnClickListener {

    private final CongratulationsView view;

    private CongratulationsClickListener(CongratulationsView view) {
        this.view = view;
    }

    public static View.OnClickListener of(CongratulationsView view) {
        return new CongratulationsClickListener(view);
    }

    @Override
    public void onClick(View v) {
        view.onNavigationClicked(v);
    }
}
