package com.syletor.renyan.fragments;

/**
 * The cast requires a Throwable; the error is then dropped.
 */
class CardItemErrorHandler implements f.d.c_2 {
    final CardItemFragment fragment;

    CardItemErrorHandler(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
    }
}
