package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

/**
 * A tap on the album overlay's mask, outside the input, closes the overlay.
 */
class MaskClickListener implements View.OnClickListener {
    final CreateAlbumOverlayFragment fragment;

    MaskClickListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
