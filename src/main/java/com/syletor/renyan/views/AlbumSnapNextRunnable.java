/*
 * Finishes a forward snap. It scrolls back by the remainder held in position, then on by one
 * itemHeight to reach the next row boundary. It then selects row offset + view.offset + 1 and
 * notifies the view.
 */
package com.syletor.renyan.views;

class AlbumSnapNextRunnable implements Runnable {
    final int position;
    final int offset;
    final AlbumSnapRunnable parent;

    AlbumSnapNextRunnable(AlbumSnapRunnable runnable, int position, int offset) {
        this.parent = runnable;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        parent.view.smoothScrollTo(0, parent.view.lastScrollY - this.position + parent.view.itemHeight);
        parent.view.selectedIndex = offset + parent.view.offset + 1;
        parent.view.onSelectedChanged();
    }
}
