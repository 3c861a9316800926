/*
 * Turns an avatar source string into a profile update. It builds a profile with sex -1 and the
 * given uid, fetches a put URL for the uid's profile image key, loads the image synchronously with
 * Picasso and uploads it; only an HTTP 200 upload sets the big picture key. The profile update
 * observable is returned whether or not the upload worked.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.util.AppUtils;

import java.io.IOException;
import rx.Observable;
import rx.functions.Func1;

class LoginUploadAvatarFunc implements Func1<String, Observable<ResponseHeaderEntity>> {
    final LoginActivity activity;
    final int uid;
    final ImageRepository repository;
    final String token;
    final String errorMessage;

    LoginUploadAvatarFunc(LoginActivity activity, int uid, ImageRepository repository, String token, String errorMessage) {
        this.activity = activity;
        this.uid = uid;
        this.repository = repository;
        this.token = token;
        this.errorMessage = errorMessage;
    }

    @Override
    public Observable<ResponseHeaderEntity> call(String s) {
        Profile.ProfileEntity profile = new Profile.ProfileEntity();
        profile.setSex(-1);
        profile.setUid(uid);
        try {
            String bigPictureKey = ImageKeys.profileImageKeyByUid(uid);
            ImagePutUrl putUrl = repository.requestPutUrlRetrying(token, bigPictureKey);
            // Picasso's synchronous get() blocks and refuses to run on the main thread, so this
            // function must be applied on a background scheduler.
            Bitmap bitmap = PicassoImageLoader.getPicasso(activity).load(s).get();
            int status = repository.putBitmap(bitmap, putUrl.getPut_url());
            if (status == 200) {
                profile.setBigPicture(AppUtils.buildBucketKey(token, bigPictureKey));
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.resendVerifyCode(uid, errorMessage);
        }
        return activity.verifyRepository.updateProfile(profile);
    }
}
