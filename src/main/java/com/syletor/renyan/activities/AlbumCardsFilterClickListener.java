/*
 * Click handler that reads the checked button of a radio group and reloads the album page with a
 * numeric filter.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.syletor.renyan.R;

class AlbumCardsFilterClickListener implements View.OnClickListener {

    final AlbumCardsActivity activity;
    final RadioGroup radioGroup;

    AlbumCardsFilterClickListener(AlbumCardsActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View v) {
        // The magazine button maps to 0; any other checked id, including -1 when nothing is
        // checked, maps to 1.
        int filter = radioGroup.getCheckedRadioButtonId() == R.id.magazine ? 0 : 1;
        activity.loadAlbumPage(filter);
    }
}
