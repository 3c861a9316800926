/*
 * First step of the avatar upload chain: takes the put URL from the server response and uploads
 * the activity's avatar bytes there, emitting an Integer that UploadImageFunction reads as the
 * HTTP status.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import rx.Observable;
import rx.functions.Func1;

class UploadUrlFunction implements Func1<ImagePutUrl, Observable<Integer>> {
    final EditProfileActivity activity;

    UploadUrlFunction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl imagePutUrl) {
        return activity.profileUpdater.putBytesAsync(activity.avatarBytes, imagePutUrl.getPut_url());
    }
}
