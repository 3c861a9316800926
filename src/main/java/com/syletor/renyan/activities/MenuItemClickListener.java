/*
 * Routes the album pager's floating menu taps by the id of the tapped view, not by its index. Each
 * item either calls back into AlbumSpreadCardDetailActivity or starts another screen.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;
import com.syletor.renyan.R;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

/**
 * Floating menu of the album pager: follow the album, collect, share, open the album, write a card, messages.
 */
class MenuItemClickListener implements FloatingMenu.OnMenuItemClickListener {

    final AlbumSpreadCardDetailActivity activity;

    MenuItemClickListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int clickedIndex) {
        switch (v.getId()) {
            case R.id.subscribe:
                activity.toggleSubscribe();
                break;
            case R.id.collect:
                // The collect item acts on the card now shown.
                activity.cancelCardAt(activity.currentIndex);
                break;
            case R.id.share:
                activity.share();
                break;
            case R.id.view_album:
                // Opening the album needs a card on screen. If the pager is closed or the index is
                // past the end of the list, a toast is shown instead.
                if (activity.isClosed || activity.currentIndex >= activity.cards.size()) {
                    ToastUtils.show("当前并无浏览页面");
                    return;
                }
                Intent album = new Intent(activity, AlbumCardsActivity.class);
                album.putExtra("uid", activity.cards.get(activity.currentIndex).getUid());
                album.putExtra("aid", activity.cards.get(activity.currentIndex).getAid());
                // The status is 100 when the signed-in user owns the shown card's album and 101
                // otherwise. For example, user id 7 with a card uid of 7 gives 100.
                album.putExtra("page_status", (short) (activity.getUserId() == activity.cards.get(activity.currentIndex).getUid() ? 100 : 101));
                activity.startActivity(album);
                break;
            case R.id.create_card:
                activity.startActivity(new Intent(activity, CreateCardContentActivity.class));
                break;
            case R.id.create_rich_card:
                activity.startActivity(new Intent(activity, CreateLongContentActivity.class));
                break;
            case R.id.message:
                activity.startActivity(new Intent(activity, ChatMainActivity.class));
                break;
            case R.id.sys_info:
                activity.startActivity(new Intent(activity, SysMessageMainActivity.class));
                break;
            // Taps on any other id do nothing.
            default:
                break;
        }
    }
}
