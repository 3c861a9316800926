/*
 * Polls until the AlbumWheelView stops scrolling, then snaps it to the nearest row. While
 * getScrollY differs from lastScrollY, it records the new value and reposts scrollerTask after
 * checkDelay. Once the two match, it picks a row and posts a follow-up runnable to cover any
 * distance left.
 */
package com.syletor.renyan.views;

class AlbumSnapRunnable implements Runnable {
    final AlbumWheelView view;

    AlbumSnapRunnable(AlbumWheelView slideScroller) {
        this.view = slideScroller;
    }

    @Override
    public void run() {
        int top = view.getScrollY();
        if(view.lastScrollY - top == 0) {
            int remainder;
            if(view.itemHeight != 0) {
                remainder = view.lastScrollY % view.itemHeight;
                int divided = view.lastScrollY / view.itemHeight;
                if(remainder == 0) {
                    view.selectedIndex = divided + view.offset;
                    view.onSelectedChanged();
                } else if(remainder > view.itemHeight / 2) {
                    view.post(new AlbumSnapNextRunnable(this, remainder, divided));
                } else {
                    view.post(new AlbumSnapPrevRunnable(this, remainder, divided));
                }
            }
        } else {
            view.lastScrollY = view.getScrollY();
            view.postDelayed(view.scrollerTask, view.checkDelay);
        }
    }
}
