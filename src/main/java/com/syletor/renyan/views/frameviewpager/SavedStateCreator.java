/*
 * Creator callbacks that rebuild FrameViewPager.SavedState from a parcel, handing it the supplied
 * class loader, and that allocate the typed arrays the parcel framework asks for.
 */
package com.syletor.renyan.views.frameviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Reads a FrameViewPager.SavedState back from a parcel.
 */
class SavedStateCreator implements ParcelableCompatCreatorCallbacks<FrameViewPager.SavedState> {

    @Override
    public FrameViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new FrameViewPager.SavedState(in, loader);
    }

    @Override
    public FrameViewPager.SavedState[] newArray(int size) {
        return new FrameViewPager.SavedState[size];
    }
}
