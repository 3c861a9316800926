/*
 * Error consumer for a contact-list Rx subscription: the item is cast to Throwable and passed to
 * handleError, whose body is empty, so nothing is done.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ContactListErrorCallback implements Action1 {
    final ContactListFragment fragment;

    ContactListErrorCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {

    }
}
