/*
 * Sends taps on the album cards floating menu to the activity, choosing the action by the tapped
 * view's id. Each known id maps to one activity method, which opens a screen or panel, or starts
 * sharing.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class AlbumCardsFloatingMenuListener implements FloatingMenu.OnMenuItemClickListener {
    final AlbumCardsActivity activity;

    AlbumCardsFloatingMenuListener(AlbumCardsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position argument is ignored, so items are told apart only by view id. An id that
        // matches no case does nothing.
        switch(view.getId()) {
            case R.id.create_card:
                activity.openCreateCard();
                break;
            case R.id.create_rich_card:
                activity.openCreateLongContent();
                break;
            case R.id.publisher:
                // The publisher item opens the publish panel over this screen.
                activity.showPublishView();
                break;
            case R.id.edit_album:
                activity.openEditAlbum();
                break;
            case R.id.share:
                activity.shareAlbum();
                break;
            case R.id.sys_info:
                activity.openSysMessages();
                break;
            case R.id.message:
                activity.openChat();
                break;
        }
    }
}
