/*
 * Dispatches taps on the card detail screen's floating menu by the tapped view's id. The targets
 * are share, system messages, chat, and the two card creation screens. The position argument is
 * ignored, and any other id falls through to default and does nothing.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuItemClickListener2 implements FloatingMenu.OnMenuItemClickListener {
  final CommonCardsDetailActivity activity;

  FloatingMenuItemClickListener2(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(View view, int position) {
    switch (view.getId()) {
      case R.id.share:
        activity.bindShareButtons();
        break;
      case R.id.sys_info:
        // open system message activity
        activity.openSysMessage();
        break;
      case R.id.message:
        // open chat message activity
        Intent intent = new Intent(activity, ChatMainActivity.class);
        activity.startActivity(intent);
        break;
      case R.id.create_card:
        activity.openCreateCard();
        break;
      case R.id.create_rich_card:
        activity.openCreateLongContent();
        break;
      default:
        break;
    }
  }
}
