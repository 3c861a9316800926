/*
 * Builds the context menu of the image detail view with two entries: a save entry wired to
 * SaveImageMenuItemListener and a cancel entry wired to CancelMenuItemListener.
 */
package com.syletor.renyan.activities;

import android.view.ContextMenu;
import android.view.View;

class ImageDetailContextMenuListener implements View.OnCreateContextMenuListener {
    final ImageDetailActivity activity;

    ImageDetailContextMenuListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.add("保存图片").setOnMenuItemClickListener(new SaveImageMenuItemListener(this));
        contextMenu.add("取消").setOnMenuItemClickListener(new CancelMenuItemListener(this));
    }
}
