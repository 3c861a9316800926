package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppUtils;

import java.net.HttpURLConnection;

class UploadImageFunction implements f.d.z<Integer, f.bg<ResponseHeaderEntity>> {
    final EditProfileActivity activity;
    final String imagePath;
    final String imageName;

    UploadImageFunction(EditProfileActivity activity, String imagePath, String imageName) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    @Override
    public f.bg<ResponseHeaderEntity> a(Integer statusCode) {
        // Only HTTP 200 sets bigPicture and sends the profile update. Any other status builds a
        // response with retcode -1 and a message, not a thrown error. A null status would throw on
        // unboxing.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            EditProfileActivity.profile.setBigPicture(AppUtils.buildBucketKey(imagePath, imageName));
            return activity.profileRepository.updateProfile(EditProfileActivity.profile);
        }
        ResponseHeaderEntity updateError = new ResponseHeaderEntity();
        updateError.setRetcode(-1);
        updateError.setMsg("图片上传失败");
        return f.bg.b(updateError);
    }
}
