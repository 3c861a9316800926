/*
 * On click, removes the activity's publishView from the window's top-level decor view, which is
 * cast to ViewGroup to reach removeView.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewGroup;

class AlbumCardsRemoveViewClickListener implements View.OnClickListener {
        final AlbumCardsActivity activity;

        AlbumCardsRemoveViewClickListener(AlbumCardsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(activity.publishView);
        }
    }
