/*
 * Binds the five view fields of an ItemViewHolder to views found by id in an inflated item row.
 * Each field is looked up with findRequiredView and cast to its declared type with castView. So a
 * missing id, or a view of the wrong class, fails during inject with a message naming the field,
 * not later while binding.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrolor.cacao.R;

public class VerticalMainAdapter$ItemViewHolder$$ViewInjector<T extends com.fenrolor.cacao.ui.widget.customlist.VerticalMainAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.decorated_start_text, "field 'decoratedStartText'");
    target.decoratedStartText = finder.castView(view, R.id.decorated_start_text, "field 'decoratedStartText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.icon_container, "field 'iconContainer'");
    target.iconContainer = finder.castView(view, R.id.icon_container, "field 'iconContainer'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Sets every field back to null so the holder no longer holds on to the row's views.
   */
  @Override public void reset(T target) {
    target.root = null;
    target.decoratedStartText = null;
    target.title = null;
    target.iconContainer = null;
    target.icon = null;
  }
}
