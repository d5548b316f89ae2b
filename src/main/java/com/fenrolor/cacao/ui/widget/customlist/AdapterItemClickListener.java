/*
 * Click listener for one vertical item row, holding the adapter and the item bound to that row. On
 * a click it calls the adapter's onItemClick with that item and the clicked view, and the item
 * then reaches the AdapterItemListener.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {

    private final VerticalMainAdapter adapter;

    private final VerticalMainAdapter.AdapterItem item;

    private AdapterItemClickListener(VerticalMainAdapter adapter, VerticalMainAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(VerticalMainAdapter adapter, VerticalMainAdapter.AdapterItem item) {
        return new AdapterItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(item, v);
    }
}
