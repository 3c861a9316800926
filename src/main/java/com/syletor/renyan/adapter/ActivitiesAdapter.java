/*
 * Shows every activity except the first in a RecyclerView. Each row inflates the top-activity
 * layout, sizes its cover image to the width and height given to the constructor, loads the
 * picture through the shared Picasso loader, and shows the activity's name. Adapter positions are
 * one less than list indexes, so the item count and every list lookup adjust by one. Each row's
 * click handler receives the adapter itself and the list index. The listener set through
 * setOnItemClickListener is kept in a package-visible field.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.util.List;

public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Activities.ActivitiesEntity> activities;
    private Context context;
    private int width, height;

    /**
     * Null until setOnItemClickListener is called.
     */
    ActivityItemClickListener listener;

    public ActivitiesAdapter(Context context, int width, int height, List<Activities.ActivitiesEntity> activities) {
        this.activities = activities;
        this.context = context;
        this.height = height;
        this.width = width;
    }

    public void setOnItemClickListener(ActivityItemClickListener listener) {
        this.listener = listener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_activities_top, viewGroup, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        VHItem holder = (VHItem) viewHolder;

        // The first activity is left out of this list, so positions are shifted by one.
        PicassoImageLoader.getPicasso(context).load(activities.get(i + 1).getPicture()).error(R.drawable.load_place_holder)
                .placeholder(R.drawable.load_place_holder)
                .into(holder.imageView);

        holder.title.setText(activities.get(i + 1).getName());

        // The handler gets the list index (i + 1), not the adapter position, so row 0 reports
        // index 1.
        holder.itemView.setOnClickListener(new ActivitiesItemClickListener(this, i + 1));

    }
    @Override
    public int getItemCount() {
        // With 3 activities this gives 2 rows. An empty list gives 0 rather than -1. The list
        // itself must be non-null.
        return Math.max(activities.size() - 1, 0);
    }

    class VHItem extends RecyclerView.ViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.cover)
        ImageView imageView;


        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cover gets the fixed pixel size passed to the adapter once, when the holder is
            // created, not on every bind.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (width, height);
            imageView.setLayoutParams(params);

        }




    }


    /**
     * Receives the clicked row's view and a position.
     */
    public interface ActivityItemClickListener {
        void onItemClick(View view, int position);
    }

}
