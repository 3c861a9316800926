/*
 * Action1 error callback for ClassTagFragment: call casts each item to Throwable and passes it on
 * to the fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ClassTagErrorHandler implements Action1 {
    final ClassTagFragment fragment;

    ClassTagErrorHandler(final ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
        fragment.handleError(t);
    }
}
