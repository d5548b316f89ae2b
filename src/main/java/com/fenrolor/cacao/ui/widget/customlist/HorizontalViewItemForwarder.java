/*
 * Links a HorizontalView to the VerticalMainAdapter around it. An item clicked in the horizontal
 * view goes to the adapter's notifyItemSelected, which calls the adapter's AdapterItemListener.
 */
package com.fenrolor.cacao.ui.widget.customlist;

final class HorizontalViewItemForwarder implements HorizontalView.HorizontalViewItemListener {

    private final VerticalMainAdapter adapter;

    private HorizontalViewItemForwarder(VerticalMainAdapter adapter) {
        this.adapter = adapter;
    }

    public static HorizontalView.HorizontalViewItemListener create(VerticalMainAdapter adapter) {
        return new HorizontalViewItemForwarder(adapter);
    }

    @Override
    public void onItemClick(VerticalMainAdapter.AdapterItem item) {
        adapter.notifyItemSelected(item);
    }
}
