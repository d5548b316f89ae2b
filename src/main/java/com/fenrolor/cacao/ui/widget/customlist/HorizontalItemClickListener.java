/*
 * Click listener for one item in a horizontal list. It holds the HorizontalAdapter and the item it
 * was made for, and on a click it passes the item and the clicked view to the adapter's
 * notifyItemClicked.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.view.View;

final class HorizontalItemClickListener implements View.OnClickListener {

    private final HorizontalAdapter adapter;

    private final VerticalMainAdapter.AdapterItem item;

    private HorizontalItemClickListener(HorizontalAdapter adapter, VerticalMainAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(HorizontalAdapter adapter, VerticalMainAdapter.AdapterItem item) {
        return new HorizontalItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClicked(item, v);
    }
}
