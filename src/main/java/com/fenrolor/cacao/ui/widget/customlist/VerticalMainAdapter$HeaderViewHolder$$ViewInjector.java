/*
 * Binds a HeaderViewHolder's container and title fields to views found by id in the inflated
 * header row. inject uses findRequiredView, so a missing view fails with a message naming the
 * field. reset sets both fields back to null.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrolor.cacao.R;

public class VerticalMainAdapter$HeaderViewHolder$$ViewInjector<T extends com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.container = null;
    target.title = null;
  }
}
