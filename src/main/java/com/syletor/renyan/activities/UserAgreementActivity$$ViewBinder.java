/*
 * Binds UserAgreementActivity's WebView field from the required web_view id and puts a click
 * listener on the back button. unbind only clears mWebView and leaves that listener in place. Both
 * ids must exist in the layout or bind fails.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new UserAgreementBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
