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

/**
 * Feeds the player in one of two modes: activities, or one cover per classification tag taken from
 * the cards grouped by tid.
 */
public class ActivityCardAdapter extends PlayerView.PlayerListAdapter {

    private View.OnClickListener clickListener;
    private List<Activities.ActivitiesEntity> activities;
    private SparseArray<List<Cards.CardsEntity>> cardsByTid;
    private Context context;
    private List<ClassTag.ClassificationTagsEntity> tags;
    private boolean showActivities;

    public ActivityCardAdapter(Context context1, List<ClassTag.ClassificationTagsEntity> list, SparseArray<List<Cards.CardsEntity>> sparsearray, View.OnClickListener onclicklistener) {
        // Starts in tag mode; this constructor leaves activities null, so setShowActivities(true)
        // needs the other constructor.
        showActivities = false;
        context = context1;
        tags = list;
        cardsByTid = sparsearray;
        clickListener = onclicklistener;
    }

    public ActivityCardAdapter(Context context1, List<ClassTag.ClassificationTagsEntity> list, SparseArray<List<Cards.CardsEntity>> sparsearray, List<Activities.ActivitiesEntity> list1, View.OnClickListener onclicklistener) {
        showActivities = false;
        context = context1;
        tags = list;
        cardsByTid = sparsearray;
        activities = list1;
        clickListener = onclicklistener;
    }

    private void bindActivity(FrameLayout framelayout, ImageView imageview, TextView textview, int i) {
        Activities.ActivitiesEntity activitiesentity = (Activities.ActivitiesEntity)activities.get(i);
        framelayout.setOnClickListener(clickListener);
        // The tag carries the index of the bound activity for clickListener; 0 is VISIBLE and 8 is
        // GONE.
        framelayout.setTag(Integer.valueOf(i));
        imageview.setVisibility(0);
        textview.setVisibility(8);
        // An empty view gets the placeholder while loading; a view that already has a drawable
        // loads with fit and centerCrop instead.
        if (imageview.getDrawable() == null)
            PicassoImageLoader.getPicasso(context).load(activitiesentity.getPicture()).placeholder(R.drawable.load_place_holder).into(imageview);
        else
            PicassoImageLoader.getPicasso(context).load(activitiesentity.getPicture()).fit().centerCrop().into(imageview);
    }

    private void bindCard(FrameLayout framelayout, ImageView imageview, TextView textview, int i) {
        // Only the first card of the tag's group is shown; a missing or empty group shows just the
        // placeholder image.
        List<Cards.CardsEntity> list = cardsByTid.get(tags.get(i).getTid());
        framelayout.setTag(Integer.valueOf(i));
        framelayout.setOnClickListener(clickListener);
        if (list != null && list.size() > 0) {
            Cards.CardsEntity cardsentity = list.get(0);
            // Template 1 is a text card; every other template shows its cut picture, or the
            // placeholder when there is none.
            if (cardsentity.getTemplate() != 1) {
                imageview.setVisibility(0);
                textview.setVisibility(8);
                String s = cardsentity.getPictureCut();
                if (s != null) {
                    // For http URIs the Picasso cache key comes from bucketKeyFromUrl instead of
                    // the full URL; other paths key on themselves.
                    String s4 = AppUtils.isHttpUri(Uri.parse(s)) ? AppUtils.bucketKeyFromUrl(s) : s;
                    PicassoImageLoader.getPicasso(context).load(s).stableKey(s4).placeholder(R.drawable.load_place_holder).into(imageview);
                } else {
                    PicassoImageLoader.getPicasso(context).cancelRequest(imageview);
                    imageview.setImageResource(R.drawable.load_place_holder);
                }
            } else {
                imageview.setVisibility(8);
                textview.setVisibility(0);
                String s3 = cardsentity.getText();
                textview.setText(s3);
            }
        } else {
            imageview.setVisibility(0);
            textview.setVisibility(8);
            PicassoImageLoader.getPicasso(context).cancelRequest(imageview);
            imageview.setImageResource(R.drawable.load_place_holder);
        }
    }

    @Override
    public void bindItem(FrameLayout framelayout, ImageView imageview, TextView textview, int i) {
        if (showActivities)
            bindActivity(framelayout, imageview, textview, i);
        else
            bindCard(framelayout, imageview, textview, i);
    }

    @Override
    public int getItemCount() {
        if (showActivities)
            return activities.size();
        else
            return tags.size();
    }

    /**
     * Only sets the flag; getItemCount and bindItem read it on their next call, so the list must
     * be rebound after switching.
     */
    public void setShowActivities(boolean flag) {
        showActivities = flag;
    }
}
