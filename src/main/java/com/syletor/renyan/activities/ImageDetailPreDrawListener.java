/*
 * Runs once before the detail layout's first draw: it records the image's full size, sets the
 * image to the stored width, height and offset from the source location, and passes these values
 * to animateOut.
 */
package com.syletor.renyan.activities;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ImageDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageDetailActivity activity;

    ImageDetailPreDrawListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this from running again on later frames.
        activity.mBgLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.screenHeight = activity.mImageDetail.getHeight();
        activity.screenWidth = activity.mImageDetail.getWidth();

        // Offset between the source location and the centred full-size image
        int[] locations = new int[2];
        activity.mImageDetail.getLocationOnScreen(locations);
        // Example: image at x 0, source at 100, screenWidth 1080 and width 360 give 0 - 100 + 360
        // = 260, so the image is shifted left by 260.
        int x = locations[0] - activity.locations[0] + (activity.screenWidth - activity.width) / 2;
        int y = locations[1] - activity.locations[1] + (activity.screenHeight - activity.height) / 2;

        ViewGroup.LayoutParams lp = activity.mImageDetail.getLayoutParams();
        lp.height = activity.height;
        lp.width = activity.width;

        activity.mImageDetail.setTranslationX(-x);
        activity.mImageDetail.setTranslationY(-y);
        activity.animateOut(activity.screenHeight, activity.height, activity.screenWidth, activity.width, -x, -y);
        return true;
    }
}
