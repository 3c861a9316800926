/*
 * Sends clicks on the open menu's scrim to FloatingMenu.onClick, which closes the menu.
 */
package com.syletor.renyan.views.floatingmenu;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final FloatingMenu menu;

    MenuClickListener(FloatingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.onClick(v);
    }
}
