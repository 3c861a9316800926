package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

/**
 * A tap outside the editing box closes the overlay.
 */
class OverlayClickListener implements View.OnClickListener {
    final CreateCardOverlayFragment fragment;

    OverlayClickListener(CreateCardOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
