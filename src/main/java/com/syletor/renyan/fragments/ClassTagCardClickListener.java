/*
 * Handles a tap on a tag thumbnail by recording the chosen index and marking the detail view as
 * open. It then starts the card detail activity with the thumbnail's screen position and size for
 * the zoom, and logs the tag id as a stats event. ClassTagSubscriber reads the isDetailOpen flag
 * set here and skips loading missing cards while it is true.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.adapter.TagCardThumbAdapter;
import com.syletor.renyan.stats.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 分类标签列表的项目点击监听器
// 点击后以动画打开卡片详情页
class ClassTagCardClickListener implements TagCardThumbAdapter.OnItemClickListener {
    private final ClassTagFragment fragment;

    ClassTagCardClickListener(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.selectedIndex = pos;
        fragment.isDetailOpen = true;
        // Cards are looked up by the tapped tag's tid. The result may be null, and that same value
        // is what goes into the "cards" extra.
        List pairList = (List) fragment.cardsByTid.get(fragment.tagList.get(pos).getTid());
        List showPairs = new ArrayList<>();
        if (pairList != null
                && pairList.size() > 0) {
            showPairs.addAll(pairList);
        }

        int[] position = new int[2];
        view.getLocationOnScreen(position);
        Intent intent = new Intent(fragment.getActivity(), DynamaticCardDetailActivity.class);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_ZOOM);
        intent.putExtra("x", position[0]);
        intent.putExtra("y", position[1]);
        intent.putExtra("cards", (Serializable) pairList);
        intent.putExtra("tid", fragment.tagList.get(pos).getTid());
        // The static listener is set before startActivity, so the fragment's callback is already
        // in place when the detail activity starts.
        DynamaticCardDetailActivity.setCardDetailListener(fragment.cardDetailCallback);
        fragment.getActivity().startActivity(intent);
        // Passing 0, 0 turns off the default window transition, leaving only the zoom animation
        // driven by the extras.
        fragment.getActivity().overridePendingTransition(0, 0);

        StatsReporter.logTypedEvent(fragment.getContext(),
                fragment.tagList.get(pos).getTid());
    }
}
