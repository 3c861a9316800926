/*
 * Handles the first page of followed profiles for SubscribeAlbumActivity. It swaps the progress
 * view for the refresh layout, appends the profiles to the activity's list and tells the adapter
 * whether more pages exist.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class SubscribeAlbumLoadCallback implements Action1<SubscribeProfiles> {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumLoadCallback(SubscribeAlbumActivity activity){this.activity = activity;}

    @Override
    public void call(SubscribeProfiles response) {
        handleProfilesLoaded(response);
    }
    public void handleProfilesLoaded(SubscribeProfiles subscribeProfiles){
        // The progress view is hidden and the refresh layout shown on every reply, failed ones
        // included.
        activity.mProgress.setVisibility(View.GONE);

        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        if (subscribeProfiles.getRetcode() == 1) {
            List<Profile.ProfileEntity> entities = subscribeProfiles.getProfiles();
            if (entities != null && entities.size() > 0) {
                activity.mSubscribesView.setVisibility(View.VISIBLE);
                activity.profiles.addAll(entities);
                // A page shorter than 10, such as 7 profiles, marks the end of the list.
                if(entities.size()<10){
                    activity.adapter.setNoMore(true);
                }
            } else {
                ToastUtils.showShortToast("暂无关注");
            }
            // finishLoad runs only when retcode is 1. A failed reply shows the server's msg and
            // skips it.
            activity.adapter.finishLoad();
        } else {
            ToastUtils.showShortToast(subscribeProfiles.getMsg());
        }
    }
}
