/*
 * Adapts HorizontalAdapter's item callback to a HorizontalView: each onItemClick goes unchanged to
 * that view's notifyItemClicked, with no filtering or state of its own.
 */
package com.fenrolor.cacao.ui.widget.customlist;

final class HorizontalAdapterItemForwarder implements HorizontalAdapter.HorizontalAdapterItemListener {

    private final HorizontalView horizontalView;

    private HorizontalAdapterItemForwarder(HorizontalView horizontalView) {
        this.horizontalView = horizontalView;
    }

    public static HorizontalAdapter.HorizontalAdapterItemListener create(HorizontalView horizontalView) {
        return new HorizontalAdapterItemForwarder(horizontalView);
    }

    @Override
    public void onItemClick(VerticalMainAdapter.AdapterItem item) {
        horizontalView.notifyItemClicked(item);
    }
}
