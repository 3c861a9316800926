/*
 * Completes a profile update on the edit screen: it hides the loading indicator, and on retcode 1
 * caches the static edited profile, posts it on the RxBus inside a ProfileModel and closes the
 * screen; any other code shows the server message and keeps the screen open.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.model.ProfileModel;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ProfileUpdateCallback implements Action1 {
    final EditProfileActivity activity;

    ProfileUpdateCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        handleUpdateResult((ResponseHeaderEntity) result);
    }

    public void handleUpdateResult(ResponseHeaderEntity result) {
        activity.hideLoading();
        if (result.getRetcode() == 1) {
            // A text-only update goes out without its pictures, which the server keeps: the cached
            // profile keeps the ones the app holds.
            Profile.ProfileEntity held = RyApplication.getInstance().getProfile();
            if (EditProfileActivity.profile.getBigPicture() == null && held != null) {
                EditProfileActivity.profile.setSmallPicture(held.getSmallPicture());
                EditProfileActivity.profile.setBigPicture(held.getBigPicture());
            }
            // Caching runs after the picture merge above, so the stored copy carries the merged
            // pictures.
            activity.profileRepository.cacheProfile(activity, EditProfileActivity.profile.getUid(),
                    EditProfileActivity.profile);
            ToastUtils.showShortToast("更新成功");
            ProfileModel profileModel = new ProfileModel();
            profileModel.profile = EditProfileActivity.profile;
            // Subscribers get the same static profile object that was cached, and finish runs only
            // after the post.
            RxBus.getInstance().post(profileModel);
            activity.finish();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
