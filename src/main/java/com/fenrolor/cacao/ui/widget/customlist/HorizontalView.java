/*
 * Root view of view_horizontal: a section title above a horizontal list of the section's items.
 * Clicks on the items come back from the HorizontalAdapter through HorizontalAdapterItemForwarder
 * to notifyItemClicked and go on to the HorizontalViewItemListener.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrolor.cacao.R;

import java.util.List;

public class HorizontalView extends LinearLayout {

    /**
     * Null until onFinishInflate has run, so setTitle before inflation finishes throws
     * NullPointerException.
     */
    private TextView title;

    private HorizontalAdapter adapter;

    /**
     * Null until setItemListener is called; notifyItemClicked calls it with no null check, so set
     * it before the items can be clicked.
     */
    private HorizontalViewItemListener listener;

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must be among the children of view_horizontal, or the lookups return null and
        // the setup below fails.
        title = (TextView) findViewById(R.id.title);
        RecyclerView list = (RecyclerView) findViewById(R.id.horizontal_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The forwarder points back at this view, and notifyItemClicked reads the listener field
        // at click time, so setItemListener can replace the listener later without a new adapter.
        adapter = new HorizontalAdapter(getContext(), HorizontalAdapterItemForwarder.create(this));
        list.setAdapter(adapter);
    }

    public void setItemListener(HorizontalViewItemListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The adapter keeps this list reference itself, not a copy, and redraws every card.
     */
    public void setItems(List<VerticalMainAdapter.AdapterItem> items) {
        adapter.setItems(items);
    }

    void notifyItemClicked(VerticalMainAdapter.AdapterItem item) {
        listener.onItemClick(item);
    }

    public interface HorizontalViewItemListener {
        void onItemClick(VerticalMainAdapter.AdapterItem item);
    }
}
