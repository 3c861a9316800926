/*
 * Routes floating-menu taps on the card detail screen by the tapped item's view id; the position
 * argument is ignored. Most items start another activity, collect and share defer to the
 * activity's reportCard and shareCurrentCard, and view_album opens the album of the current card
 * with its uid and aid.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class CardDetailMenuListener implements FloatingMenu.OnMenuItemClickListener {

    final CardDetailActivity activity;

    CardDetailMenuListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View anchor, int position) {
        Intent intent;
        // Ids not listed below fall through and do nothing.
        switch (anchor.getId()) {
            case R.id.sys_info: // 进入系统通知界面
                intent = new Intent(activity, SysMessageMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.message: // 进入消息界面
                intent = new Intent(activity, ChatMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.create_card:
                intent = new Intent(activity, CreateCardContentActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.create_rich_card:
                activity.startActivity(new Intent(activity, CreateLongContentActivity.class));
                break;
            case R.id.collect:
                // The collect item calls reportCard for the card at currentIndex.
                activity.reportCard(activity.currentIndex);
                break;
            case R.id.share:
                activity.shareCurrentCard();
                break;
            case R.id.view_album:
                // The album opens only while busy is unset, which the pager's data-end handler
                // sets, and currentIndex is inside cards; otherwise a toast says there is no page
                // being browsed.
                if (!activity.busy && activity.currentIndex < activity.cards.size()) {
                    intent = new Intent(activity, AlbumCardsActivity.class);
                    intent.putExtra("uid", activity.cards.get(activity.currentIndex).getUid());
                    intent.putExtra("aid", activity.cards.get(activity.currentIndex).getAid());
                    // page_status is 100 when the card's uid is the signed-in user and 101
                    // otherwise; it is put as a short, so the receiving screen must read it as a
                    // short.
                    if (activity.getUserId() != activity.cards.get(activity.currentIndex).getUid()) {
                        intent.putExtra("page_status", (short) 101);
                    } else {
                        intent.putExtra("page_status", (short) 100);
                    }
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showShortToast("当前并无浏览页面");
                }
                break;
        }
    }
}
