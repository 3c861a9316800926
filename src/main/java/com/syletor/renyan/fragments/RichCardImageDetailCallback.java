/*
 * Image detail callback for a RichCardItemFragment whose onOpen and onClose both have empty
 * bodies, so neither event triggers anything here.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.activities.ImageDetailActivity;

class RichCardImageDetailCallback implements ImageDetailActivity.ImageDetailCallback {

    final RichCardItemFragment fragment;

    RichCardImageDetailCallback(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }
}
