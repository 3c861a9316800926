/*
 * Forwards a debounced click on the bound view to the punch type activity's back handler, which
 * takes no view argument. Quick repeat taps are filtered out before doClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectPunchTypeBackClickListener extends DebouncingOnClickListener {
    final SelectPunchTypeActivity$$ViewBinder binder;
    final SelectPunchTypeActivity target;

    SelectPunchTypeBackClickListener(SelectPunchTypeActivity$$ViewBinder viewBinder, SelectPunchTypeActivity selectPunchTypeActivity) {
        binder = viewBinder;
        target = selectPunchTypeActivity;
    }

    @Override
    public void doClick(View view) {
        target.onClickBack();
    }
}
