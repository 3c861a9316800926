package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;
import android.widget.TextView;

/**
 * A tapped tag of the offered rows becomes the main tag, and the overlay closes.
 */
class TagRowClickListener implements View.OnClickListener {
    final CreateAlbumOverlayFragment fragment;

    TagRowClickListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mTagMainEdit.setText(((TextView) view).getText());
        fragment.dismiss();
    }
}
