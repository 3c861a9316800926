/*
 * Feeds a RecyclerView a list of store items. The first item uses a larger header layout when it
 * is marked selected, and every other row uses the regular layout. getItemViewType picks the type,
 * and onCreateViewHolder inflates the matching layout into a holder that attaches the shared click
 * listener. onBindViewHolder fills cover, name and price, and tags the row with its position so
 * that listener can tell which item was tapped.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Item;
import com.syletor.renyan.views.widgets.AnyRatioImageView;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER     = 1;
    private static final int VIEW_TYPE_ITEM       = 2;

    /**
     * Held by reference, not copied, so after the caller changes this list it must notify the
     * adapter itself.
     */
    private List<Item> items;
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * Holders read the listener once, in their constructors, so it must be set before rows are
     * created. A later call does not reach holders that already exist.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public StoreAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        //第一个item是selected的
        int viewType = VIEW_TYPE_ITEM;
        // Example: for [A selected, B, C], position 0 is a header and positions 1 and 2 are items.
        // If A is not selected, all three are items.
        if (position == 0 && items.size() > 0 && items.get(0).isSelected()) {
            viewType = VIEW_TYPE_HEADER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_header, parent, false);
            return new VHHeaderItem(view);
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_regular, parent, false);
            return new VHItem(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The boxed position is what the click listener can read back from the view's tag.
        holder.itemView.setTag(position);
        if (holder instanceof VHItem) {
            // Both branches fill the same three fields. Prices get a yuan sign prefix, so a price
            // of 25 shows as ¥25.
            PicassoImageLoader.getPicasso(context).a(items.get(position).getCover())
                    .b(R.drawable.load_place_holder).a(R.drawable.load_place_holder).a(((VHItem) holder).cover);
            ((VHItem) holder).name.setText(items.get(position).getName());
            ((VHItem) holder).price.setText("¥" + items.get(position).getPrice());

        } else if (holder instanceof VHHeaderItem) {
            PicassoImageLoader.getPicasso(context).a(items.get(position).getCover())
                    .b(R.drawable.load_place_holder).a(R.drawable.load_place_holder).a(((VHHeaderItem) holder).cover);
            ((VHHeaderItem) holder).name.setText(items.get(position).getName());
            ((VHHeaderItem) holder).price.setText("¥" + items.get(position).getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VHHeaderItem extends RecyclerView.ViewHolder {

        @Bind(R.id.cover)
        AnyRatioImageView cover;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.price)
        TextView price;

        private VHHeaderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.cover)
        AnyRatioImageView cover;

        private VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }
    }


}
