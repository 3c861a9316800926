/*
 * Passes a debounced tap straight to the stored DayGridAHolder's onClick; the butterknife base
 * class filters rapid repeat clicks before doClick runs.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DayGridAHolder 的点击监听器
 */
class DayGridClickListener extends DebouncingOnClickListener {

    final DayGridAdapter$DayGridAHolder$$ViewBinder binder;
    final DayGridAdapter.DayGridAHolder holder;

    DayGridClickListener(DayGridAdapter$DayGridAHolder$$ViewBinder binder, DayGridAdapter.DayGridAHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClick();
    }
}
