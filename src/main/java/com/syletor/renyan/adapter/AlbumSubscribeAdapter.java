/*
 * Lists user profiles on top of ProgressAdapter. Each row inflates the subscribe item layout,
 * loads the profile's small picture into a circular avatar, and shows the name with labelled
 * subscribe and view counts. The same list passed to the constructor is also handed to the
 * superclass. Clicks go to an AlbumSubscribeClickListener built with only the adapter, and the
 * row's list index is stored in its item view's tag.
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
import com.syletor.renyan.rylogic.repositories.entities.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AlbumSubscribeAdapter extends ProgressAdapter<Profile.ProfileEntity>{
    private List<Profile.ProfileEntity> profiles;
    /**
     * Null until setOnItemClickListener is called.
     */
    SubscribeItemClickListener listener;

    public void setOnItemClickListener(SubscribeItemClickListener listener) {
        this.listener = listener;
    }


    public AlbumSubscribeAdapter(Context context, List<Profile.ProfileEntity> profiles, RecyclerView recyclerView) {
        super(context, profiles, recyclerView);
        this.profiles = profiles;
    }



    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {



        View v = LayoutInflater.from(getContext()).inflate(R.layout.album_subscribe_item, viewGroup, false);
        return new SubViewHolder(v);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {


        SubViewHolder holder = (SubViewHolder) viewHolder;

        // i is used directly as the list index, with no offset, so it must lie within the bounds
        // of profiles.
        Profile.ProfileEntity profileEntity = profiles.get(i);

        PicassoImageLoader.getPicasso(getContext()).load(profileEntity.getSmallPicture()).into(holder.avatarImage);

        holder.userName.setText(profileEntity.getName());
        holder.subscribeCount.setText("关注数：" + profiles.get(i).getSubscribe());
        holder.viewedCount.setText("浏览数：" + profiles.get(i).getView());

        // The tag carries the index because the click listener below is built with the adapter
        // alone, not the position.
        holder.itemView.setTag(i);

        // A new listener object is created on every bind.
        holder.itemView.setOnClickListener(new AlbumSubscribeClickListener(this));

    }

    public static class SubViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.viewed_count)
        TextView viewedCount;
        @Bind(R.id.subscribe_count)
        TextView subscribeCount;
        @Bind(R.id.avatar)
        CircleImageView avatarImage;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }




    }

    /**
     * Gets only the clicked view; its tag holds the row's list index.
     */
    public interface SubscribeItemClickListener{
        void onItemClick(View view);
    }
}
