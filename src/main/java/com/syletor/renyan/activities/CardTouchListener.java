package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches while the album pager's enter or exit animation runs.
 */
class CardTouchListener implements View.OnTouchListener {

    final AlbumSpreadCardDetailActivity activity;

    CardTouchListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
