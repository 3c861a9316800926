/*
 * Routes floating-menu taps on the profile screen by the tapped view's id rather than by its
 * position.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class MyProfileFloatingMenuListener implements FloatingMenu.OnMenuItemClickListener {
    final MyProfileActivity activity;

    MyProfileFloatingMenuListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int pos) {
        Intent intent;
        // The message and system-info items start ChatMainActivity and SysMessageMainActivity with
        // no extras. The three create items delegate to activity methods. Ids with no matching
        // case are ignored.
        switch (view.getId()) {
            case R.id.message:
                intent = new Intent(activity, ChatMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.sys_info:
                intent = new Intent(activity, SysMessageMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.create_album:
                activity.openCreateAlbum();
                break;
            case R.id.create_card:
                activity.openCreateCardContent();
                break;
            case R.id.create_rich_card:
                activity.openCreateLongContent();
                break;
        }
    }
}
