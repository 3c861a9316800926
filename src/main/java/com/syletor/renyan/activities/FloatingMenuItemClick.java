/*
 * Routes taps on the profile's floating menu to other screens by the clicked view's id. The four
 * targets are card creation, system messages, chat and long-content card creation.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuItemClick implements FloatingMenu.OnMenuItemClickListener {
    final OtherProfileActivity activity;

    FloatingMenuItemClick(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Dispatch uses the view id, not the position argument. Any id outside the four cases does
        // nothing, and each case starts its screen with a plain intent that carries no extras.
        switch (view.getId()) {
            case R.id.create_card:
                Intent intent = new Intent(activity, CreateCardContentActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.sys_info:
                Intent sysMsg = new Intent(activity, SysMessageMainActivity.class);
                activity.startActivity(sysMsg);
                break;
            case R.id.message:
                Intent chatIntent = new Intent(activity, ChatMainActivity.class);
                activity.startActivity(chatIntent);
                break;
            case R.id.create_rich_card:
                Intent longContentIntent = new Intent(activity, CreateLongContentActivity.class);
                activity.startActivity(longContentIntent);
                break;
        }
    }
}
