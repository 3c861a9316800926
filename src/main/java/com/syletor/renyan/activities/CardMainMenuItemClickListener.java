/*
 * Routes the card screen's floating menu taps to actions on the current card, guarded against a
 * position past the card list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.views.floatingmenu.FloatingMenu;

/**
 * Floating menu of CardMainActivity: follow the card's album, collect the card, system messages.
 */
class CardMainMenuItemClickListener implements FloatingMenu.OnMenuItemClickListener {

    final CardMainActivity activity;

    CardMainMenuItemClickListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int clickedIndex) {
        // After the last card, position can reach cards.size(), which is not a valid index (5
        // cards leave 0 to 4). The guard comes before the switch, so it also blocks the
        // system-message item.
        if (activity.position >= CardMainActivity.cards.size()) {
            return;
        }
        switch (v.getId()) {
            case com.syletor.renyan.R.id.subscribe:
                // The item id picks the action, and the index is passed so each request works on
                // the card shown.
                activity.loadCardDetail(activity.position);
                break;
            case com.syletor.renyan.R.id.collect:
                activity.requestCollect(activity.position);
                break;
            case com.syletor.renyan.R.id.sys_info:
                activity.startActivity(new Intent(activity, SysMessageMainActivity.class));
                break;
            default:
                break;
        }
    }
}
