/*
 * Feeds a PlayerView list from one of two item sets: activity banners, or one entry per
 * classification tag showing the first card filed under that tag's tid. The showActivities flag is
 * false after either constructor, and both getItemCount and bindItem read it on every call, so the
 * count and the binding always index the same list. Each bound frame gets the shared click
 * listener and its position as an Integer tag, so the listener can map a click back to an item.
 * Images load through the app's Picasso instance, while text-template cards show their text
 * instead.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.widgets.PlayerView;

import java.util.List;

public class ActivityCardAdapter extends PlayerView.PlayerListAdapter {

    private View.OnClickListener clickListener;
    private List<Activities.ActivitiesEntity> activities;
    /**
     * Maps a tag's tid to that tag's cards; only the first card in each list is ever shown.
     */
    private SparseArray<List<Cards.CardsEntity>> cardsByTid;
    private Context context;
    private List<ClassTag.ClassificationTagsEntity> tags;
    /**
     * Selects which list getItemCount and bindItem index: activities when true, tags when false.
     */
    private boolean showActivities;

    /**
     * Leaves activities null; only the five-argument constructor supplies the list that activity
     * mode reads.
     */
    public ActivityCardAdapter(Context context, List<ClassTag.ClassificationTagsEntity> tags, SparseArray<List<Cards.CardsEntity>> cardsByTid, View.OnClickListener clickListener) {
        showActivities = false;
        this.context = context;
        this.tags = tags;
        this.cardsByTid = cardsByTid;
        this.clickListener = clickListener;
    }

    public ActivityCardAdapter(Context context, List<ClassTag.ClassificationTagsEntity> tags, SparseArray<List<Cards.CardsEntity>> cardsByTid, List<Activities.ActivitiesEntity> activities, View.OnClickListener clickListener) {
        showActivities = false;
        this.context = context;
        this.tags = tags;
        this.cardsByTid = cardsByTid;
        this.activities = activities;
        this.clickListener = clickListener;
    }

    /**
     * Shows the activity at position as an image and hides the text view. While the view has no
     * drawable yet, the load shows the placeholder; once the view has a drawable, later loads fit
     * and center-crop instead.
     */
    private void bindActivity(FrameLayout frame, ImageView image, TextView text, int position) {
        Activities.ActivitiesEntity activity = activities.get(position);
        frame.setOnClickListener(clickListener);
        // The tag carries the index of the bound activity for clickListener.
        frame.setTag(Integer.valueOf(position));
        image.setVisibility(View.VISIBLE);
        text.setVisibility(View.GONE);
        if (image.getDrawable() == null)
            PicassoImageLoader.getPicasso(context).load(activity.getPicture()).placeholder(R.drawable.load_place_holder).into(image);
        else
            PicassoImageLoader.getPicasso(context).load(activity.getPicture()).fit().centerCrop().into(image);
    }

    private void bindCard(FrameLayout frame, ImageView image, TextView text, int position) {
        // Looks up cards by the tid of the tag at position; a tid with no entry gives null from
        // the SparseArray, which leads to the placeholder branch below.
        List<Cards.CardsEntity> group = cardsByTid.get(tags.get(position).getTid());
        frame.setTag(Integer.valueOf(position));
        frame.setOnClickListener(clickListener);
        // Only the group's first card represents the tag: template 1 shows the card's text, and
        // any other template shows its pictureCut.
        if (group != null && group.size() > 0) {
            Cards.CardsEntity card = group.get(0);
            if (card.getTemplate() != 1) {
                image.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                String pictureCut = card.getPictureCut();
                if (pictureCut != null) {
                    // Picasso caches under stableKey rather than the URL. Http(s) URLs use the key
                    // from bucketKeyFromUrl, and other paths are their own key.
                    String stableKey = AppUtils.isHttpUri(Uri.parse(pictureCut)) ? AppUtils.bucketKeyFromUrl(pictureCut) : pictureCut;
                    PicassoImageLoader.getPicasso(context).load(pictureCut).stableKey(stableKey).placeholder(R.drawable.load_place_holder).into(image);
                } else {
                    // Cancelling first stops an earlier request for this recycled view from later
                    // overwriting the placeholder set next.
                    PicassoImageLoader.getPicasso(context).cancelRequest(image);
                    image.setImageResource(R.drawable.load_place_holder);
                }
            } else {
                image.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(card.getText());
            }
        } else {
            // An empty or missing group still shows the image view, with the placeholder.
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            PicassoImageLoader.getPicasso(context).cancelRequest(image);
            image.setImageResource(R.drawable.load_place_holder);
        }
    }

    @Override
    public void bindItem(FrameLayout frame, ImageView image, TextView text, int position) {
        if (showActivities)
            bindActivity(frame, image, text, position);
        else
            bindCard(frame, image, text, position);
    }

    @Override
    public int getItemCount() {
        if (showActivities)
            return activities.size();
        else
            return tags.size();
    }

    /**
     * Only stores the flag; nothing here asks the player to rebind, so views bound earlier keep
     * their old content until rebound.
     */
    public void setShowActivities(boolean showActivities) {
        this.showActivities = showActivities;
    }
}
