/*
 * Adapter of the horizontal list inside a HorizontalView: one item_horizontal card per item, with
 * its title and its image (drawn as a circle) or else its icon, on a circle of the item's
 * primaryColor. A click on a card goes through HorizontalItemClickListener to notifyItemClicked
 * and then to the HorizontalAdapterItemListener.
 */
package com.fenrolor.cacao.ui.widget.customlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.ui.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ItemViewHolder> {

    private final Context context;

    private final HorizontalAdapterItemListener listener;

    private List<VerticalMainAdapter.AdapterItem> items = new ArrayList<>();

    HorizontalAdapter(Context context, HorizontalAdapterItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void setItems(List<VerticalMainAdapter.AdapterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        VerticalMainAdapter.AdapterItem item = items.get(position);
        holder.title.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.with(context).load(item.getImageUrl()).transform(new CircleTransform()).into(holder.icon);
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            Picasso.with(context).load(item.getIconUrl()).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        ((GradientDrawable) holder.iconContainer.getBackground().mutate())
                .setColor(Color.parseColor(item.getPrimaryColor()));
        holder.itemView.setOnClickListener(HorizontalItemClickListener.create(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called by HorizontalItemClickListener; the clicked view is ignored and only the item reaches
     * the listener.
     */
    void notifyItemClicked(VerticalMainAdapter.AdapterItem item, View view) {
        listener.onItemClick(item);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View iconContainer;

        final ImageView icon;

        final TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);
            iconContainer = itemView.findViewById(R.id.icon_container);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface HorizontalAdapterItemListener {
        void onItemClick(VerticalMainAdapter.AdapterItem item);
    }
}
