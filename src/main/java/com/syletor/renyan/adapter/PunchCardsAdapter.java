/*
 * Shows one punch_card_item row per punch card, with its name as text and its big cover loaded
 * through Picasso. onCreateViewHolder and onBindViewHolder delegate to the public createHolder and
 * bindHolder. Each holder remembers the position it was last bound to, so a click on its text view
 * reports that position to the listener set by setOnItemClickListener. The listener is read at
 * click time, so it can be set or replaced at any moment.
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
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

import java.util.List;

public class PunchCardsAdapter extends RecyclerView.Adapter {
    List<PunchCard.PunchCardEntity> punchCards;
    Context context;
    AlbumThumbAdapter.ThumbItemClickListener listener;

    public PunchCardsAdapter(Context context, List<PunchCard.PunchCardEntity> punchCards ) {
        this.context = context;
        this.punchCards = punchCards;
    }



    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PunchCardHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.punch_card_item, parent, false);
        return new PunchCardHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PunchCardHolder) holder, position);
    }

    public void bindHolder(PunchCardHolder holder, int position) {
        holder.bind(punchCards.get(position), position);
    }

    public void setOnItemClickListener(AlbumThumbAdapter.ThumbItemClickListener listener) {
        this.listener = listener;
    }

    @Override public int getItemCount() {
        return punchCards.size();
    }

    public class PunchCardHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_view)
        ImageView imageView;

        @Bind(R.id.text)
        TextView textView;

        private View itemView;

        /**
         * Updated on every bind. If items shift without a rebind, a click still reports the
         * position from the last bind.
         */
        private int position = 0;

        public PunchCardHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.text)
        void onItemClick() {
            if (listener != null) listener.onItemClick(itemView, position);
        }

        public void bind(PunchCard.PunchCardEntity o, int position) {
            this.position = position;
            textView.setText(o.getName());

            // A card without a cover cancels any pending load for this recycled view and clears
            // the image. Without this, an earlier request could fill the view with another card's
            // cover.
            if(o.getCoverBig() != null)
                PicassoImageLoader.getPicasso(context).load(o.getCoverBig()).into(imageView);
            else {
                PicassoImageLoader.getPicasso(context).cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }
    }
}
