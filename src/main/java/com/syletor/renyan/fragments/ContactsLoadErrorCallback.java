/*
 * Error consumer for the contact-group build: the item is cast to Throwable, and handleError has
 * an empty body, so failures show nothing.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ContactsLoadErrorCallback implements Action1 {
    final ContactsLoadCallback outer;

    ContactsLoadErrorCallback(ContactsLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {

    }
}
