/*
 * Binds AfterPregnancyView's fields and click handlers to views found by id in source, and clears
 * the fields again on reset. Each findRequiredView call passes a description of the field or
 * method, which ButterKnife reports if the id is not found.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrolor.cacao.R;

public class AfterPregnancyView$$ViewInjector<T extends AfterPregnancyView> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    view = finder.findRequiredView(source, com.fenrolor.cacao.R.id.action_btn, "field 'actionButton' and method 'onPeriodStartPressed'");
    target.actionButton = finder.castView(view, com.fenrolor.cacao.R.id.action_btn, "field 'actionButton'");
    // The debouncing listener forwards to onPeriodStartPressed. The same view local is reused for
    // the cycle log button below, which has no field and is wired only to onCycleLogPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPeriodStartPressed();
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.subtitleFirstLine = finder.castView(finder.findRequiredView(source, com.fenrolor.cacao.R.id.subtitle_line_1, "field 'subtitleFirstLine'"), com.fenrolor.cacao.R.id.subtitle_line_1, "field 'subtitleFirstLine'");
    target.subtitleSecondLine = finder.castView(finder.findRequiredView(source, com.fenrolor.cacao.R.id.subtitle_line_2, "field 'subtitleSecondLine'"), com.fenrolor.cacao.R.id.subtitle_line_2, "field 'subtitleSecondLine'");
    view = finder.findRequiredView(source, com.fenrolor.cacao.R.id.cycle_log_btn, "method 'onCycleLogPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCycleLogPressed();
      }
    });
  }

  /**
   * reset nulls only the fields; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.actionButton = null;
    target.title = null;
    target.subtitleFirstLine = null;
    target.subtitleSecondLine = null;
  }
}
