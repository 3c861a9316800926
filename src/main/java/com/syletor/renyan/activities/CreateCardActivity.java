/*
 * Hosts a CreateCardFragment in R.id.fragment, reusing the restored instance after recreation, and
 * hands it a FragmentTransitionListener for publishing. A stats session is open between onResume
 * and onPause, and Back first closes the fragment's overlay.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.PreviewFragments.CreateCardFragment;
import com.syletor.renyan.stats.StatsReporter;

public class CreateCardActivity extends BaseActivity {
    private CreateCardFragment cardFragment = new CreateCardFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_card_layout);
        FragmentManager manager = getSupportFragmentManager();
        // Only a fresh start adds the fragment; after recreation the manager already holds one, so
        // the field is pointed at it instead of adding a duplicate.
        if (savedInstanceState == null) {
            manager.beginTransaction().add(R.id.fragment, cardFragment).commit();
        } else if (manager.findFragmentById(R.id.fragment) instanceof CreateCardFragment) {
            cardFragment = (CreateCardFragment) manager.findFragmentById(R.id.fragment);
        }
        // Set in every case, so a restored fragment also gets a listener built from this activity
        // and manager.
        cardFragment.setOnPublishListener(new FragmentTransitionListener(this, manager));

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    @Override
    public void onBackPressed() {
        // Back hides an open overlay first and leaves the screen only when no overlay is shown.
        if (cardFragment.isOverlayShown()) {
            cardFragment.hideOverlay();
        } else {
            super.onBackPressed();
        }

    }
}
