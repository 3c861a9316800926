/*
 * Handles an image upload result. A 200 stores the image's full object key and height-to-width
 * ratio on the item at position, then calls uploadVideo with that item's upload key and content.
 * Any other code counts the item in pendingCount and shows a toast.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ImageUploadResultHandler implements Action1 {
    final CreateLongContentActivity activity;
    final int position;
    final String content;
    final Bitmap bitmap;

    ImageUploadResultHandler(CreateLongContentActivity a, int pos, String key, Bitmap b) {
        activity = a;
        position = pos;
        content = key;
        bitmap = b;
    }

    @Override
    public void call(Object o) {
        handleResponse((Integer) o);
    }

    public void handleResponse(Integer code) {
        if (code == 200) {
            activity.contents.get(position).setImage(ImageKeys.fullObjectKey(content));
            activity.contents.get(position).setRatio((double) bitmap.getHeight() / bitmap.getWidth());
            activity.uploadVideo(activity.uploadKeys.get(position), activity.contents.get(position).getContent(), position);
        } else {
            ++(activity.pendingCount);
            ToastUtils.showShortToast("数据出错");
        }

        // Called on both paths; the success path here increments neither counter.
        activity.proceedIfAllUploaded();
    }
}
