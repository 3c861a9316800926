/*
 * Lists shop recommendation items in a RecyclerView, with each row showing a name, a price with a
 * yuan sign, and a cover image loaded through the app's Picasso instance. One View.OnClickListener
 * serves every row, and onBindViewHolder stores the row position as the itemView tag so that the
 * listener can tell which item was clicked.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Item;

import java.util.List;

public class GoodRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Item> items;
    /**
     * Copied into each VHItem when the holder is constructed, so it must be set before the
     * RecyclerView creates rows; rows built earlier keep the listener that was current at that
     * time.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GoodRecAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_rec, parent, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, since a recycled holder may now show a different position.
        holder.itemView.setTag(position);
        if (holder instanceof VHItem) {
            ((VHItem) holder).name.setText(items.get(position).getName());
            ((VHItem) holder).price.setText("¥" + items.get(position).getPrice());
            // The same drawable shows while the cover loads and also replaces a cover that fails
            // to load.
            PicassoImageLoader.getPicasso(context).load(items.get(position).getCover())
                    .error(R.drawable.load_place_holder)
                    .placeholder(R.drawable.load_place_holder
                    ).into(((VHItem) holder).cover);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VHItem extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.cover)
        ImageView cover;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
