/*
 * Shows a RecyclerView of circular avatars, one per reward, each loaded from the reward's image
 * with the placeholder shown until Picasso finishes. Every row uses the same layout and holder
 * type, so onBindViewHolder casts without checking the view type.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Reward;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Reward> rewards;

    public RewardAdapter(Context context, List<Reward> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rich_content_list_avatar, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicassoImageLoader.getPicasso(context).load(rewards.get(position).getImage()).placeholder(R.drawable.load_place_holder).into(((RewardViewHolder)holder).avatar);
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;

        public RewardViewHolder(View view) {
            super(view);
            // The avatar lookup happens once per holder, so each bind skips findViewById.
            avatar = (CircleImageView)view.findViewById(R.id.avatar);
        }
    }

}
