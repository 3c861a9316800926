/*
 * Binds WalletActivity's balance, freeWeChat, guideBtn and shadow fields and sets click listeners
 * for the free, back, detail and withdraw views. unbind clears the four fields but leaves the
 * listeners attached. Every id is required, so the layout must hold all seven.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
        target.balance = finder.castView(view, R.id.balance, "field 'balance'");
        // The free view serves both as the freeWeChat field and as a click target, so one lookup
        // feeds both.
        view = finder.findRequiredView(source, R.id.free, "field 'freeWeChat' and method 'onFree'");
        target.freeWeChat = finder.castView(view, R.id.free, "field 'freeWeChat'");
        view.setOnClickListener(new WalletFreeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.guide, "field 'guideBtn'");
        target.guideBtn = finder.castView(view, R.id.guide, "field 'guideBtn'");
        // shadow is a plain View, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.shadow = view;
        view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
        view.setOnClickListener(new WalletBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.detail, "method 'onDetail'");
        view.setOnClickListener(new WalletDetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.withdraw, "method 'onWidthdraw'");
        view.setOnClickListener(new WalletWithdrawClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.balance = null;
        target.freeWeChat = null;
        target.guideBtn = null;
        target.shadow = null;
    }
}
