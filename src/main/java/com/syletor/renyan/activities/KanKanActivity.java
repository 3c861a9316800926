/*
 * Shows a full-screen screen holding one DailySelectionFragment, with a back button that acts like
 * the system back key.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.DailySelectionFragment;

public class KanKanActivity extends BaseActivity {

    @Bind(R.id.cards_holder)
    FrameLayout mCardsHolder;

    private DailySelectionFragment dailyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate and setContentView, so the window is full screen
        // from its first layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kankan_layout);
        ButterKnife.bind(this);

        // After a restore the fragment manager re-adds the fragment itself, so here it is only
        // looked up by its container id; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addDailyFragment();
        } else {
            dailyFragment = (DailySelectionFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.card_fragment);
        }
    }

    @OnClick(R.id.back)
    void back(View v) {
        onBackPressed();
    }

    private void addDailyFragment() {
        dailyFragment = new DailySelectionFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.card_fragment, dailyFragment)
                .commit();
    }

}
