/*
 * Dispatches floating-menu clicks on the card detail screen by the clicked view's id: some items
 * open other activities, and the rest act on the card at the activity's currentPosition, reporting
 * it, toggling its subscription or sharing it. The album item needs a non-busy activity and a
 * position inside the card list. Unknown ids do nothing.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuItemListener implements FloatingMenu.OnMenuItemClickListener {
    final DynamaticCardDetailActivity activity;

    FloatingMenuItemListener(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, int position) {
        switch (view.getId()) {
            case R.id.view_album:
                // isBusy is set when the pager reports the end of its data, and currentPosition
                // can reach past the list; either case shows a toast instead of opening the album.
                if (activity.isBusy || activity.currentPosition >= activity.cards.size()) {
                    ToastUtils.showShortToast("当前并无浏览页面");
                    return;
                }
                Intent albumLook = new Intent(activity, AlbumCardsActivity.class);
                albumLook.putExtra("uid", activity.cards.get(activity.currentPosition).getUid());
                albumLook.putExtra("aid", activity.cards.get
                        (activity.currentPosition).getAid());
                short status;
                // page_status is 100 when the card's uid equals the current user id and 101
                // otherwise.
                if (activity.getUserId() != activity.cards.get(activity.currentPosition).getUid()) {
                    status = (short) 101;
                } else {
                    status = (short) 100;
                }
                albumLook.putExtra("page_status", status);
                activity.startActivity(albumLook);
                break;
            case R.id.message:
                Intent messageCenter = new Intent(activity, ChatMainActivity.class);
                activity.startActivity(messageCenter);
                break;
            case R.id.sys_info:
                Intent sysInfo = new Intent(activity, SysMessageMainActivity.class);
                activity.startActivity(sysInfo);
                break;
            case R.id.create_card:
                Intent createContent = new Intent(activity, CreateCardContentActivity.class);
                activity.startActivity(createContent);
                break;
            case R.id.create_rich_card:
                activity.startActivity(new Intent(activity, CreateLongContentActivity.class));
                break;
            case R.id.collect:
                activity.reportCard(activity.currentPosition);
                break;
            case R.id.subscribe:
                // When the stored per-user setting lacks the flag, the setting is saved with the
                // flag added and guide popup 3 is shown; the toggle below runs either way.
                int guideSetting = AppPrefs.getUidSetting(activity, activity.getUserId());
                if (!BitUtil.hasFlag(guideSetting)) {
                    guideSetting = BitUtil.addFlag(guideSetting);
                    AppPrefs.setUidSetting(activity, activity.getUserId(), guideSetting);
                    activity.showGuidePopup(3);
                }
                activity.toggleSubscribe(activity.currentPosition);
                break;
            case R.id.share:
                activity.shareCurrentCard();
                break;
            default:
                break;
        }
    }
}
