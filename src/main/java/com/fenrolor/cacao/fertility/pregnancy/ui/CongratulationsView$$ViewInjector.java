/*
 * Looks up the toolbar and arrivedDate by id in source, failing with the named field if either is
 * missing, and nulls both on reset; no click handlers are bound here.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import butterknife.ButterKnife;

import com.fenrolor.cacao.R;

public class CongratulationsView$$ViewInjector<T extends CongratulationsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.arrivedDate = finder.castView(finder.findRequiredView(source, com.fenrolor.cacao.R.id.arrived_date, "field 'arrivedDate'"), com.fenrolor.cacao.R.id.arrived_date, "field 'arrivedDate'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.arrivedDate = null;
  }
}
