package com.syletor.renyan.activities;

import android.support.v4.app.FragmentManager;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.PreviewFragments.CreateCardFragment;
import com.syletor.renyan.fragments.PreviewFragments.SwipePreviewFragment;
import com.syletor.renyan.rylogic.repositories.entities.ContentPreview;

/**
 * Publish in CreateCardFragment moves the older editor on to the template preview, which creates
 * the card; back returns to the editor.
 */
class FragmentTransitionListener implements CreateCardFragment.OnPublishListener {
    final CreateCardActivity activity;
    final FragmentManager manager;

    FragmentTransitionListener(CreateCardActivity activity, FragmentManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onPublish(ContentPreview preview) {
        SwipePreviewFragment previewFragment = new SwipePreviewFragment();
        previewFragment.setPreview(preview);
        manager.beginTransaction()
                .replace(R.id.fragment, previewFragment)
                .addToBackStack(null)
                .commit();
    }
}
