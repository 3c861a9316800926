/*
 * Picasso callback for the detail image: after a successful load it keeps the loaded drawable on
 * the activity and, when watermarkText is set, replaces the image with a watermarked bitmap.
 */
package com.syletor.renyan.activities;

class ImageDetailLoadCallback implements com.squareup.picasso.Callback {
    final ImageDetailActivity activity;

    ImageDetailLoadCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.drawable = activity.mImageDetail.getDrawable();
        if (activity.watermarkText != null) {
            activity.mImageDetail.setImageBitmap(activity.buildWatermarkBitmap(activity.drawable, "「" + activity.watermarkText + "」"));
        }
    }

    @Override
    public void onError() {

    }
}
