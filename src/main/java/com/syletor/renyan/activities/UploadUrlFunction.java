package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;

class UploadUrlFunction implements f.d.z<ImagePutUrl, f.bg<Integer>> {
    final EditProfileActivity activity;

    UploadUrlFunction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public f.bg<Integer> a(ImagePutUrl imagePutUrl) {
        // This uploads avatarBytes as they are held on the activity when it runs, to the returned
        // put URL.
        return activity.profileUpdater.uploadImage(activity.avatarBytes, imagePutUrl.getPut_url());
    }
}
