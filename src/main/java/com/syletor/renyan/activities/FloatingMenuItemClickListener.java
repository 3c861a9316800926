/*
 * Opens another screen when a floating menu item is clicked on the activity detail screen. The
 * clicked view's id chooses the target: the card publish screen, the long content publish screen,
 * the profile screen, the system messages screen or the chat list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuItemClickListener implements FloatingMenu.OnMenuItemClickListener {
    final ActivityDetailActivity activity;

    FloatingMenuItemClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The switch fills in one intent, and that intent is started once after the switch.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.publish:
                intent.setClass(activity, CreateCardContentActivity.class);
                break;

            case R.id.publish_rich:
                intent.setClass(activity, CreateLongContentActivity.class);
                break;

            case R.id.info:
                intent.setClass(activity, MyProfileActivity.class);
                break;

            case R.id.sys_info:
                intent.setClass(activity, SysMessageMainActivity.class);
                break;

            case R.id.message:
                intent.setClass(activity, ChatMainActivity.class);
                break;

            default:
                break;
        }
        activity.startActivity(intent);
    }
}
