/*
 * Handles taps on the full floating menu of StoreCardsDetailActivity, choosing the action by the
 * tapped view's id rather than by position. It covers sharing, system messages, the two card
 * creation screens, collecting and following the publisher. Ids with no case do nothing.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class StoreCardsFullMenuListener implements FloatingMenu.OnMenuItemClickListener {
    final StoreCardsDetailActivity activity;
    StoreCardsFullMenuListener(StoreCardsDetailActivity activity){this.activity = activity;}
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
            case R.id.collect:{
                // Collecting needs the static cardStore. While cardStore is null, the tap does
                // nothing.
                if(StoreCardsDetailActivity.cardStore!=null) {
                    activity.likeCard();
                }
            }break;
            case R.id.publisher:{
                activity.toggleFollow();
            }break;
            default:{}break;
        }
    }
}
