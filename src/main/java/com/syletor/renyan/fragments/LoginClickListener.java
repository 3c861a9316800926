/*
 * Routes clicks bound by LoginFragment$$ViewBinder to LoginFragment.onClick. Being a
 * DebouncingOnClickListener, it ignores further clicks that arrive in quick succession.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    LoginClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
