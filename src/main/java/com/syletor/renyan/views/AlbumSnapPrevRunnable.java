/*
 * Finishes a backward snap. It scrolls back by the remainder held in position to the row boundary
 * at or before lastScrollY, then selects row offset + view.offset and notifies the view.
 */
package com.syletor.renyan.views;

class AlbumSnapPrevRunnable implements Runnable {
    final int position;
    final int offset;
    final AlbumSnapRunnable parent;

    AlbumSnapPrevRunnable(AlbumSnapRunnable runnable, int position, int offset) {
        this.parent = runnable;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        parent.view.smoothScrollTo(0, parent.view.lastScrollY - this.position);
        parent.view.selectedIndex = offset + parent.view.offset;
        parent.view.onSelectedChanged();
    }
}
