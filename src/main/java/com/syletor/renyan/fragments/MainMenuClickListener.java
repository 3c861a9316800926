/*
 * Turns a tapped floating-menu item into the activity it opens, matched by the item's view id, and
 * starts that activity from the fragment.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.SysMessageMainActivity;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

/**
 * CommonCardsDetailFragment's floating menu: the items that open a screen, as on the home screen;
 * the others are handled by the card pages.
 */
class MainMenuClickListener implements FloatingMenu.OnMenuItemClickListener {

    final CommonCardsDetailFragment fragment;

    MainMenuClickListener(CommonCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Stays null for any id not listed below, so those taps start nothing here.
        Class<?> target = null;
        // Matched on the view id rather than on position, so the order of the menu items does not
        // matter.
        switch (v.getId()) {
            case R.id.create_card:
                target = CreateCardContentActivity.class;
                break;
            case R.id.create_rich_card:
                target = CreateLongContentActivity.class;
                break;
            case R.id.sys_info:
                target = SysMessageMainActivity.class;
                break;
        }
        if (target != null) {
            // The intent's context is the fragment's host activity.
            fragment.startActivity(new Intent(fragment.getActivity(), target));
        }
    }
}
