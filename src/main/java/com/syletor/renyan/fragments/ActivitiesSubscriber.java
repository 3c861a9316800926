/*
 * Rebuilds the fragment's activity list from a fetched Activities result and tells the player
 * adapter and player view whether any activities are shown. A result whose retcode is not 1 leaves
 * everything untouched.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.util.List;

import rx.functions.Action1;

class ActivitiesSubscriber implements Action1<Activities> {
    private final ClassTagFragment fragment;

    ActivitiesSubscriber(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activities result) {
        if (result.getRetcode() == 1) {
            // Cleared before filling, so a successful reply with a null or empty list leaves
            // activityList empty and hasActivities false.
            fragment.activityList.clear();
            List<Activities.ActivitiesEntity> list = result.getActivities();
            if (list != null
                    && list.size() > 0) {
                for (int i = 0; i < list.size(); i ++) {
                    //仅添加可用的活动进展示列表
                    if (list.get(i).getStatus() == 1) {
                        fragment.activityList.add(list.get(i));
                    }
                }
            }
            // The old flag is kept for the comparison below. For example, going from no activities
            // to two flips false to true and refreshes once, while two to three refreshes nothing.
            boolean hadActivities = fragment.hasActivities;
            fragment.hasActivities = fragment.activityList.size() > 0;
            fragment.playerAdapter.setShowActivities(fragment.hasActivities);
            if (fragment.hasActivities != hadActivities) {
                //有无活动的状态变化时才刷新播放视图
                fragment.mPlayerView.notifyDataChanged(true);
            }
        }
    }
}
