/*
 * Records one saved upload's result on CreateLongContentActivity: a 200 flags the position in
 * temps, adds to uploadedCount and rewrites the item's content as the full object key, while other
 * codes add to pendingCount with a toast.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ContentTextSaveResultHandler implements Action1 {
    final CreateLongContentActivity activity;
    final int position;
    final String content;

    ContentTextSaveResultHandler(CreateLongContentActivity a, int pos, String key) {
        activity = a;
        position = pos;
        content = key;
    }

    @Override
    public void call(Object o) {
        handleResponse((Integer) o);
    }

    public void handleResponse(Integer code) {
        // The Integer is unboxed here, so this compares the value 200 and not object identity.
        if (code == 200) {
            activity.temps.put(position, true);
            ++(activity.uploadedCount);
            activity.contents.get(position).setContent(ImageKeys.fullObjectKey(content));
        } else
        {
            ++(activity.pendingCount);
            ToastUtils.showShortToast("数据出错");
        }

        // The check runs on both paths so that a failure still lets the activity see every item as
        // settled.
        activity.proceedIfAllUploaded();
    }
}
