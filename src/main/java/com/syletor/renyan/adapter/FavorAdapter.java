/*
 * Shows favor notifications in a paged RecyclerView built on ProgressAdapter, with one row per
 * entry. Each row shows the user's avatar, a line naming who liked which comment, and a relative
 * time. The item list is passed to the base class and also kept here for binding by position.
 * Avatar taps and row taps each get a listener built from this adapter and the entry.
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
import com.syletor.renyan.listener.ProgressListener;
import com.syletor.renyan.rylogic.repositories.entities.Favors;
import com.syletor.renyan.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavorAdapter extends ProgressAdapter<Favors.FavourListsEntity> {

    ProgressListener listener;

    private List<Favors.FavourListsEntity> items;

    public FavorAdapter(Context context, List<Favors.FavourListsEntity> items, RecyclerView recyclerView) {
        super(context, items, recyclerView);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sys_favor_item, parent, false);
        return new FavorViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavorViewHolder holder1 = (FavorViewHolder) holder;
        Favors.FavourListsEntity entity = items.get(position);

        // Collapses the album cover to zero width; the requestLayout call below applies the
        // change.
        holder1.albumCoverImage.getLayoutParams().width = 0;

        // With stableKey, Picasso caches the avatar under this extracted key instead of the full
        // URL.
        String cacheKey = AppUtils.extractKeyFromUrl(entity.getUserProfileSmall());
        PicassoImageLoader.getPicasso(getContext())
                .load(entity.getUserProfileSmall())
                .stableKey(cacheKey)
                .into(holder1.avatarImage);
        // Produces text of the form: name 赞了评论 "comment ", with a space before the closing quote.
        holder1.contentTextView.setText(entity.getUname()+" 赞了评论"+" \""+entity.getContext()+" \"");
        holder1.albumCoverImage.requestLayout();
        holder1.avatarImage.setTag(position);
        holder1.timeTextView.setText(AppUtils.formatRelativeTime(items.get(position).getCreateTime()));
        // New listeners are created on every bind so a recycled row acts on its current entity.
        holder1.avatarImage.setOnClickListener(new FavorItemClickListener(this, entity));
        holder1.itemView.setOnClickListener(new FavorActionClickListener(this, entity));
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public static class FavorViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.image_favor_avatar)
        CircleImageView avatarImage;

        @Bind(R.id.image_album_cover)
        ImageView albumCoverImage;

        @Bind(R.id.text_favor_content)
        TextView contentTextView;

        @Bind(R.id.text_favor_time)
        TextView timeTextView;

        public FavorViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
