/*
 * Dispatches floating-menu taps on the card detail screen by the tapped view's id to the matching
 * activity action, such as sharing, collecting, creating cards or toggling the subscription. The
 * message item opens ChatMainActivity directly.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class CommonCardsDetailMenuListener implements FloatingMenu.OnMenuItemClickListener {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailMenuListener(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int index) {
    // Ids not listed here are ignored.
    switch (view.getId()) {
      case R.id.share:
        activity.bindShareButtons();
        break;
      case R.id.sys_info:
        activity.openSysMessage();
        break;
      case R.id.message:
        Intent intent = new Intent(activity, ChatMainActivity.class);
        activity.startActivity(intent);
        break;
      case R.id.create_card:
        activity.openCreateCard();
        break;
      case R.id.create_rich_card:
        activity.openCreateLongContent();
        break;
      case R.id.collect:
        // Collecting needs the card repository, so the tap does nothing while it is null.
        if (activity.cardRepository != null) {
          activity.collectCard();
        }
        break;
      case R.id.spread:
        activity.shareCard();
        break;
      case R.id.publisher:
        activity.toggleSubscribe();
        break;
    }
  }
}
