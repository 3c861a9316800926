/*
 * Shows one cover image per activity in an adapter-backed list and passes cover taps to an
 * optional listener. getView reuses rows through a holder kept in the view tag and sizes each
 * cover to a 16:9 box from the width given to the constructor. It loads the finish picture with
 * Picasso, or shows the placeholder when there is none. Each bind attaches a new
 * ActivityItemClickListener holding the row position. That listener reads itemClickListener at
 * click time, so a listener set after rows are built still takes effect.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.util.List;

public class ActivitiesAdapter2 extends BaseAdapter {
    private Context context;
    private List<Activities.ActivitiesEntity> activities;
    /**
     * Cover width in pixels; the cover height is derived from it in getView.
     */
    private int itemWidth;

    /**
     * Package-visible so ActivityItemClickListener can read it; while null, taps do nothing.
     */
    OnActivityItemClickListener itemClickListener;

    public ActivitiesAdapter2(Context context, List<Activities.ActivitiesEntity> activities, int width) {
        this.context = context;
        this.itemWidth = width;
        this.activities = activities;
    }


    public void setOnItemClickListener(OnActivityItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        if (convertView == null) {
            holder = new ActivityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activities, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            // Integer math gives the 16:9 height, e.g. 720 * 9 / 16 = 405; truncation makes a
            // width of 100 give 56.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth * 9 / 16);
            holder.cover.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        // A null or empty URL skips Picasso; otherwise the placeholder shows while loading and on
        // error.
        if (activities.get(position).getFinishPicture() != null && !activities.get(position).getFinishPicture().equals("")) {
            PicassoImageLoader.getPicasso(context).load(activities.get(position).getFinishPicture())
                    .error(R.drawable.load_place_holder).placeholder(R.drawable.load_place_holder).into(holder.cover);
        } else {
            // Cancelling first stops a pending load started for this view's previous row from
            // replacing the placeholder later.
            PicassoImageLoader.getPicasso(context).cancelRequest(holder.cover);
            holder.cover.setImageResource(R.drawable.load_place_holder);
        }
        // A new listener is made on every bind so a reused view reports its current position, not
        // the old one.
        holder.cover.setOnClickListener(new ActivityItemClickListener(this, position));
        return convertView;
    }

    class ActivityViewHolder {
        ImageView cover;
    }

    public interface OnActivityItemClickListener {
        void onItemClick(View view, int position);
    }

}
