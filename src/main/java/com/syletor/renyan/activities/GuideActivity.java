/*
 * Shows a full-screen guide image chosen by the "guide_flag" extra. It can be closed only through
 * the confirm button, which finishes without an exit animation.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;

/**
 * Guide the user for some cases.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Callers put these values in the "guide_flag" extra.
     */
    public static final int GUIDE_FLOATING_MENU = 1;
    public static final int GUIDE_CARD_DETAIL = 2;

    @Bind(R.id.guide_src)
    ImageView mGuideSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        ButterKnife.bind(this);

        // A missing or unknown flag, including the default 0, sets no image.
        int guide = getIntent().getIntExtra("guide_flag", 0);
        if (guide == GUIDE_FLOATING_MENU) {
            mGuideSrc.setImageResource(R.mipmap.guide_floating_menu);
        } else if (guide == GUIDE_CARD_DETAIL) {
            mGuideSrc.setImageResource(R.mipmap.guide_card_detail);
        }
    }

    @OnClick(R.id.guide_confirm)
    void guideConfirm() {
        finish();
        // Called right after finish(), the zero resources turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    // the guide can only be left through the confirm button
    @Override
    public void onBackPressed() {

    }
}
