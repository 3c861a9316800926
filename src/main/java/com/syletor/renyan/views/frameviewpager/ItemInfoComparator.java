/*
 * Orders page records by ascending adapter position, so populateAround can scan the sorted list
 * for an insertion point.
 */
package com.syletor.renyan.views.frameviewpager;

import java.util.Comparator;

class ItemInfoComparator implements Comparator<FrameViewPager.ItemInfo> {
    final FrameViewPager pager;

    ItemInfoComparator(FrameViewPager pager) {
        this.pager = pager;
    }

    public int compare(FrameViewPager.ItemInfo lhs, FrameViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
