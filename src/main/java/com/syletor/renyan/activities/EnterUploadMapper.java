/*
 * Maps each picture path to the profile-update request of the user cardId. A failed upload still
 * yields an update, just without a picture.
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

/**
 * Uploads one picture (a path or URL) into the bucket as the user's picture and updates the
 * profile with its key; without an upload the profile update goes out without a picture.
 */
class EnterUploadMapper implements Func1<String, Observable<ResponseHeaderEntity>> {
    final EnterActivity activity;
    final int cardId;
    final ImageRepository uploader;
    final String session;

    EnterUploadMapper(EnterActivity activity, int cardId, ImageRepository uploader, String session) {
        this.activity = activity;
        this.cardId = cardId;
        this.uploader = uploader;
        this.session = session;
    }

    @Override
    public Observable<ResponseHeaderEntity> call(String path) {
        // The profile is built with sex -1 and only the uid set. The upload may then add the big
        // picture.
        Profile.ProfileEntity profile = new Profile.ProfileEntity();
        profile.setSex(-1);
        profile.setUid(cardId);
        try {
            String key = ImageKeys.profileImageKeyByUid(cardId);
            // The bucket key comes from the uid alone, so a later upload for the same uid uses the
            // same key again.
            ImagePutUrl putUrl = uploader.requestPutUrlRetrying(session, key);
            // Picasso's get() loads the bitmap synchronously, so this mapper has to run off the
            // main thread.
            Bitmap bitmap = PicassoImageLoader.getPicasso(activity).load(path).get();
            // Only HTTP status 200 counts as uploaded. Any other status leaves the picture unset.
            if (uploader.putBitmap(bitmap, putUrl.getPut_url()) == 200) {
                profile.setBigPicture(AppUtils.buildBucketKey(session, key));
            }
        } catch (IOException e) {
            // An IOException from the put URL, the load or the put is only logged. The profile
            // update below still goes out.
            e.printStackTrace();
        }
        return activity.contentRepository.updateProfile(profile);
    }
}
