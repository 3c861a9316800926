/*
 * Tracks page changes on the guide slides: the try-on button is visible only on the last slide,
 * and each one-step move is written as a register log before the activity's currentIndex moves to
 * the new page.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syletor.renyan.application.RyApplication;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideSlideActivity activity;

    GuidePageChangeListener(GuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // With three guide images, only position 2 shows the button.
        if (position == activity.guideImages.length - 1) {
            activity.mTryOn.setVisibility(View.VISIBLE);
        } else {
            activity.mTryOn.setVisibility(View.GONE);
        }

        // Log the swipe direction: "2" forward, "1" back
        if ((position - activity.currentIndex) == 1) {
            // Compared before currentIndex is updated below; moving from index 2 to 3 logs "2",
            // while a jump of two pages logs nothing.
            RyApplication.getInstance().addRegisterLog("2", System.currentTimeMillis() + "(time)");
        } else if ((position - activity.currentIndex) == -1) {
            RyApplication.getInstance().addRegisterLog("1", System.currentTimeMillis() + "(time)");
        }
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
