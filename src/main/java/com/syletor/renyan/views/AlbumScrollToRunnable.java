/*
 * Smoothly scrolls the AlbumWheelView down to row position when run, using position × itemHeight
 * as the pixel target.
 */
package com.syletor.renyan.views;

class AlbumScrollToRunnable implements Runnable {
    final int position;
    final AlbumWheelView view;

    AlbumScrollToRunnable(AlbumWheelView slideScroller, int position) {
        this.view = slideScroller;
        this.position = position;
    }

    @Override
    public void run() {
        view.smoothScrollTo(0, position * view.itemHeight);
    }
}
