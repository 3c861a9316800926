package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;

/**
 * Uses the put URL in the response to start the text upload stored under key.
 */
class PutUrlTextUploadMapper implements f.d.z<ImagePutUrl, f.bg<Integer>> {
    final CreateLongContentActivity activity;
    final String key;

    PutUrlTextUploadMapper(CreateLongContentActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public f.bg<Integer> a(ImagePutUrl putUrl) {
        return activity.fileUploader.uploadText(key, putUrl.getPut_url());
    }
}
