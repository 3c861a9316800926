/*
 * Debounced click handler for the user agreement screen that passes the clicked view to the
 * activity's back method. Rapid repeat clicks are dropped by the base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAgreementBackClickListener extends DebouncingOnClickListener {
    final UserAgreementActivity$$ViewBinder binder;

    final UserAgreementActivity activity;

    UserAgreementBackClickListener(UserAgreementActivity$$ViewBinder binder, UserAgreementActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
