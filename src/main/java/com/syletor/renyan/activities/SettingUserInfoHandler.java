/*
 * Copies fields from a fetched ProfileModel into the static SettingActivity.currentProfile, which
 * is shared at class level. When the model has no profile, nothing changes.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.model.ProfileModel;
import rx.functions.Action1;

class SettingUserInfoHandler implements Action1 {
    final SettingActivity activity;

    SettingUserInfoHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((ProfileModel) o);
    }

    public void call(ProfileModel profileModel) {
        if (profileModel.profile != null) {
            SettingActivity.currentProfile.setAboutMe(profileModel.profile.getAboutMe());
            // The name is overwritten only when it is present. aboutMe and sex are copied as they
            // are.
            if (profileModel.profile.getName() != null) {
                SettingActivity.currentProfile.setName(profileModel.profile.getName());
            }
            SettingActivity.currentProfile.setSex(profileModel.profile.getSex());
            // Both pictures are replaced together and only when both are non-null, so one is never
            // updated without the other.
            if (profileModel.profile.getSmallPicture() != null && profileModel.profile.getBigPicture() != null) {
                SettingActivity.currentProfile.setSmallPicture(profileModel.profile.getSmallPicture());
                SettingActivity.currentProfile.setBigPicture(profileModel.profile.getBigPicture());
            }
        }
    }
}
