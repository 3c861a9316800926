/*
 * Shows notifications that a user followed an album, built on ProgressAdapter, which receives the
 * same list. Each row loads the follower's small avatar and the album cover through Picasso, shows
 * a line naming the user and the album, and shows the relative creation time. It also gets two
 * click handlers, one for the whole row and one for the avatar, each built from this adapter and
 * the row's entity.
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
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscribeNotificationAdapter extends ProgressAdapter<SubscribeNotifications.SubscribeInfosEntity> {
    /**
     * The same list object is handed to the superclass, and positions given to
     * onBindItemViewHolder index into it directly.
     */
    private List<SubscribeNotifications.SubscribeInfosEntity> items;

    ProgressListener listener;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public SubscribeNotificationAdapter(Context context, List<SubscribeNotifications.SubscribeInfosEntity> data, RecyclerView recyclerView) {
        super(context, data, recyclerView);
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sys_favor_item, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubViewHolder viewHolder = (SubViewHolder) holder;
        SubscribeNotifications.SubscribeInfosEntity entity = items.get(position);

        // stableKey makes Picasso cache the image under the key that AppUtils.extractKeyFromUrl
        // derives instead of under the full URL, so URLs that map to the same key share one cache
        // entry.
        String avatarSmallKey = AppUtils.extractKeyFromUrl(entity.getUserCoverSmall());
        PicassoImageLoader.getPicasso(getContext()).load(entity.getUserCoverSmall())
                .stableKey(avatarSmallKey)
                .into(viewHolder.avatarImage);

        String albumKey = AppUtils.extractKeyFromUrl(entity.getAlbumCover());
        PicassoImageLoader.getPicasso(getContext()).load(entity.getAlbumCover())
                .stableKey(albumKey)
                .into(viewHolder.albumCoverImage);

        // For user u1 and album Sea this reads "u1 关注了 [Sea]".
        viewHolder.contentTextView.setText(entity.getUname() + " " + "关注了" + " [" + entity.getAlbumName() + "]");
        viewHolder.timeTextView.setText(AppUtils.formatRelativeTime(items.get(position).getCreateTime()));

        // Listeners are rebuilt on each bind, so a recycled row never acts on the entity it showed
        // before.
        viewHolder.itemView.setOnClickListener(new SubscribeAcceptListener(this, entity));
        viewHolder.avatarImage.setOnClickListener(new SubscribeUserClickListener(this, entity));
    }

    public static class SubViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_favor_avatar)
        CircleImageView avatarImage;
        @Bind(R.id.image_album_cover)
        ImageView albumCoverImage;
        @Bind(R.id.text_favor_content)
        TextView contentTextView;
        @Bind(R.id.text_favor_time)
        TextView timeTextView;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
