/*
 * Handles taps on the reduced floating menu of StoreCardsDetailActivity, choosing the action by
 * the tapped view's id. It covers sharing the album, system messages and the two card creation
 * screens. Ids such as collect or publisher fall to the default branch and do nothing here.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class StoreCardsMenuListener implements FloatingMenu.OnMenuItemClickListener {
    final StoreCardsDetailActivity activity;
    StoreCardsMenuListener(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.share:{
                activity.shareAlbum();
            }break;
            case R.id.sys_info:{
                activity.startSysMessage();
            }break;
            case R.id.create_card:{
                activity.startCreateCard();
            }break;
            case R.id.create_rich_card:{
                activity.startCreateLong();
            }break;
            default:{}break;
        }
    }
}
