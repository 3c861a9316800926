/*
 * Continues the avatar upload. A status of 200 from the byte upload leads to a picture update
 * keyed by the bucket key built from the image path and name.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppUtils;
import rx.Observable;
import rx.functions.Func1;

class SettingImageUploadFunction implements Func1<Integer, Observable<ResponseHeaderEntity>> {
    final SettingActivity activity;
    final String imageName;
    final String imagePath;

    SettingImageUploadFunction(SettingActivity activity, String imagePath, String imageName) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    @Override
    public Observable<ResponseHeaderEntity> call(Integer statusCode) {
        if (statusCode.intValue() == 200) {
            return this.activity.userRepository.updatePicture(activity.getUserId(), AppUtils.buildBucketKey(imagePath, imageName));
        } else {
            // Any status other than 200 produces a local entity with retcode -1 and a fixed
            // message. The chain then emits a value the result handler can toast instead of
            // raising an error.
            ResponseHeaderEntity errorEntity = new ResponseHeaderEntity();
            errorEntity.setRetcode(-1);
            errorEntity.setMsg("图片上传失败");
            return Observable.just(errorEntity);
        }
    }
}
