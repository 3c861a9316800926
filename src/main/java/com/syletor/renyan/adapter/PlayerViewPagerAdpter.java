/*
 * Supplies the pages and tab views of a pager over topic sections. The pager has two more pages
 * than there are topics. The first page and the second-to-last page show a TopicFragment for the
 * topic at index 1, and every other page shows a ClassTagFragment. Tab views show each topic's
 * name image and name, with the first tab selected.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.fragments.ClassTagFragment;
import com.syletor.renyan.fragments.TopicFragment;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class PlayerViewPagerAdpter extends FragmentPagerAdapter{
    private List<TopicSection.TopicSectionsEntity> topics;
    private final Context context;

    public PlayerViewPagerAdpter(FragmentManager fm, Context context,List<TopicSection.TopicSectionsEntity> topics) {
        super(fm);
        this.context = context;
        this.topics = topics;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragmentToShow;
        // With 3 topics getCount is 5, so positions 0 and 3 get a TopicFragment and positions 1, 2
        // and 4 get a ClassTagFragment. FragmentPagerAdapter calls this only when no fragment
        // exists yet for a position.
        if (position == 0 || position == getCount() - 2) {
            TopicFragment topic = new TopicFragment();
            topic.setSection(topics.get(1));
            fragmentToShow = topic;
       } else {
            if (position < topics.size()) {
                topics.get(position).getType();
            }
            fragmentToShow = new ClassTagFragment();
        }
        return fragmentToShow;
    }

    @Override
    public int getCount() {
        // No topics means no pages at all, rather than just the two extra ones.
        return topics.size() == 0? 0: topics.size() +2;
    }


    public View getTabView(int position, TabLayout.Tab tab) {
        // Inflated without a parent, so the root view's layout attributes are not applied here.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ImageView icon = (ImageView) v.findViewById(R.id.album_icon);
        String image = topics.get(position).getNameImage();
        if (image != null) {
            String keyValue = image;
            // For http image URLs the Picasso cache key becomes AppUtils.bucketKeyFromUrl of the
            // URL, so URLs that map to the same key share a cached image; any other string is its
            // own key.
            if (AppUtils.isHttpUri(Uri.parse(image))) {
                keyValue = AppUtils.bucketKeyFromUrl(image);
            }
            PicassoImageLoader
                .getPicasso(context)
                .load(image)
                .stableKey(keyValue)
                .placeholder(R.drawable.load_place_holder)
                .error(R.drawable.load_place_holder)
                .into(icon);
        }
        TextView text = (TextView) v.findViewById(R.id.album_text);
        text.setText(topics.get(position).getName());
        // Marks the first tab's view as selected when it is built.
        if (position == 0) {
            v.setSelected(true);
        }
        return v;
    }

    /**
     * Only swaps the list; the pager needs notifyDataSetChanged to pick up a new count.
     */
    public void setTopics(List<TopicSection.TopicSectionsEntity> topics) {
        this.topics = topics;
    }
}
