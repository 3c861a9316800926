/*
 * Debounced click listener for an image holder inside the rich card content list; each accepted
 * click calls the holder's own imageViewClick rather than a fragment method, and the binder is
 * only stored.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RichImageHolderClick extends DebouncingOnClickListener {
    final RichCardItemFragment$ContentListAdapt$RichContentListImageHolder$$ViewBinder binder;
    final RichCardItemFragment.ContentListAdapt.RichContentListImageHolder holder;

    RichImageHolderClick(RichCardItemFragment$ContentListAdapt$RichContentListImageHolder$$ViewBinder binder, RichCardItemFragment.ContentListAdapt.RichContentListImageHolder holder) {
        super();
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.imageViewClick();
    }
}
