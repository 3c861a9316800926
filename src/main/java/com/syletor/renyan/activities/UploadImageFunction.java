/*
 * Second step of the avatar upload chain: given the HTTP status of the image upload, it either
 * records the uploaded picture in the static profile and returns the profile update request, or
 * returns a failure header built locally.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppUtils;

import java.net.HttpURLConnection;
import rx.Observable;
import rx.functions.Func1;

class UploadImageFunction implements Func1<Integer, Observable<ResponseHeaderEntity>> {
    final EditProfileActivity activity;
    final String imagePath;
    final String imageName;

    UploadImageFunction(EditProfileActivity activity, String imagePath, String imageName) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    @Override
    public Observable<ResponseHeaderEntity> call(Integer statusCode) {
        if (statusCode == HttpURLConnection.HTTP_OK) {
            EditProfileActivity.profile.setBigPicture(AppUtils.buildBucketKey(imagePath, imageName));
            return activity.profileRepository.updateProfile(EditProfileActivity.profile);
        }
        // A non-200 status sends no update request; retcode -1 lets downstream code that checks
        // for 1 treat it as a failure with the upload message.
        ResponseHeaderEntity updateError = new ResponseHeaderEntity();
        updateError.setRetcode(-1);
        updateError.setMsg("图片上传失败");
        return Observable.just(updateError);
    }
}
