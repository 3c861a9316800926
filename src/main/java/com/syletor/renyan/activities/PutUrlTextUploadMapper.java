/*
 * Maps a put URL to an asynchronous upload by passing key and the URL to the activity's
 * fileUploader.putFileAsync, which emits an Integer status for the subscriber.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import rx.Observable;
import rx.functions.Func1;

class PutUrlTextUploadMapper implements Func1<ImagePutUrl, Observable<Integer>> {
    final CreateLongContentActivity activity;
    final String key;

    PutUrlTextUploadMapper(CreateLongContentActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl putUrl) {
        return activity.fileUploader.putFileAsync(key, putUrl.getPut_url());
    }
}
