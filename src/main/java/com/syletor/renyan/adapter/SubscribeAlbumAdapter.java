/*
 * Lists subscribed albums in a RecyclerView, in either a full mode or a compact half mode, and
 * shows a single hint row instead when there are no subscriptions. getItemViewType chooses one of
 * four layouts from list emptiness and the half flag. onCreateViewHolder inflates that layout,
 * applying the card compat step to both half layouts, and onBindViewHolder fills only album rows.
 * setHalf changes the flag and redraws everything, since every view type depends on it.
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
import com.syletor.renyan.rylogic.repositories.entities.Subscribes;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

/**
 * Subscribed album list, with a hint item when there are no subscriptions
 */
public class SubscribeAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NO_SUBSCRIBE = 1;
    private static final int TYPE_ALBUM = 2;
    private static final int TYPE_HALF_ALBUM = 3;
    private static final int TYPE_NO_SUBSCRIBE_HALF = 4;

    private Context context;
    private List<Subscribes.SubscribesEntity> subscribes;
    private View.OnClickListener clickListener;
    /**
     * Unboxed in onBindViewHolder and getItemViewType, so it must not be null.
     */
    private Boolean half;


    public Boolean getHalf() {
        return half;
    }

    public void setHalf(Boolean half) {
        this.half = half;
        notifyDataSetChanged();
    }

    public SubscribeAlbumAdapter(Context context, List<Subscribes.SubscribesEntity> subscribes, Boolean half) {
        this.context = context;
        this.subscribes = subscribes;
        this.half = half;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ALBUM) {
            view = LayoutInflater.from(context).inflate(R.layout.list_album_item, parent, false);
            holder = new SubHolder(view);
        } else if (viewType == TYPE_HALF_ALBUM) {
            view = LayoutInflater.from(context).inflate(R.layout.list_album_half_item, parent, false);
            AppUtils.applyCardViewCompat(view);
            holder = new SubHolder(view);
        } else if (viewType == TYPE_NO_SUBSCRIBE_HALF) {
            view = LayoutInflater.from(context).inflate(R.layout.list_no_subscribe_hint_half, parent, false);
            AppUtils.applyCardViewCompat(view);
            holder = new EmptyHintHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_no_subscribe_hint, parent, false);
            holder = new EmptyHintHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // An empty list means the one row is the hint holder, which is not a SubHolder and has no
        // data, so nothing is bound. Without this return, the cast below and get(0) would fail.
        if (subscribes.size() == 0) {
            return;
        }

        Subscribes.SubscribesEntity subscribe = subscribes.get(i);
        SubHolder subHolder = (SubHolder) viewHolder;
        if (!half) {
            // Full mode wraps the title in corner brackets through wrapTitle, and half mode shows
            // it bare.
            subHolder.albumName.setText(wrapTitle(subscribe.getAlbumName()));
        } else {
            subHolder.albumName.setText(subscribe.getAlbumName());
        }

        // About text is written only in full mode. A null about clears the text.
        if (!half) {
            subHolder.albumAbout.setText(subscribe.getAbout());
        }

        // A null cover clears the image and any pending request in a recycled view.
        if (subscribe.getAlbumCover() != null) {
            // A view with no drawable shows the placeholder while loading. A recycled view that
            // already shows a cover keeps that image, with no placeholder and no fade, until the
            // new one arrives, and falls back to the placeholder only on error.
            if (subHolder.albumCover.getDrawable() == null) {
                PicassoImageLoader.getPicasso(context)
                        .load(subscribe.getAlbumCover())
                        .placeholder(R.drawable.load_place_holder)
                        .noFade()
                        .into(subHolder.albumCover);
            } else {
                PicassoImageLoader.getPicasso(context)
                        .load(subscribe.getAlbumCover())
                        .noPlaceholder()
                        .noFade()
                        .error(R.drawable.load_place_holder)
                        .into(subHolder.albumCover);
            }
        } else {
            PicassoImageLoader.getPicasso(context).cancelRequest(subHolder.albumCover);
            subHolder.albumCover.setImageDrawable(null);
        }
        viewHolder.itemView.setTag(i);
        // Tag and listener are set on every bind, so setClickListener takes effect on rows as they
        // are next bound. Hint rows get neither.
        viewHolder.itemView.setOnClickListener(clickListener);
    }


    @Override
    public int getItemCount() {
        // With no subscriptions the count is 1, for the hint row; otherwise it equals the list
        // size.
        return subscribes.size() == 0 ? 1 : subscribes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an empty list with half true gives TYPE_NO_SUBSCRIBE_HALF, and three albums
        // with half false give TYPE_ALBUM at every position, since the position itself is not
        // consulted.
        return subscribes.size() == 0 ? (half ? TYPE_NO_SUBSCRIBE_HALF : TYPE_NO_SUBSCRIBE) : (half ? TYPE_HALF_ALBUM : TYPE_ALBUM);
    }

    private String wrapTitle(String title) {
        // For the title Rain this returns 「Rain」. A null title becomes 「null」 through string
        // concatenation.
        return "「" + title + "」";
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class SubHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_name)
        TextView albumName;
        @Bind(R.id.album_cover)
        ImageView albumCover;
        @Bind(R.id.album_about)
        TextView albumAbout;

        public SubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyHintHolder extends RecyclerView.ViewHolder {
        public EmptyHintHolder(View itemView) {
            super(itemView);
        }
    }
}
