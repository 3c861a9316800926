/*
 * Receives invite messages from one Rx load and stores them on the fragment, then starts a second
 * load that builds contact groups from the fragment's friends and those invites.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

import java.util.List;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class ContactsLoadCallback implements Action1 {
    final ContactListFragment fragment;

    ContactsLoadCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        loadContacts((List) o);
    }

    public void loadContacts(List<InviteMessageBean> inviteMessageBeen) {
        fragment.inviteMessages = inviteMessageBeen;
        // Grouping runs on the io scheduler and delivers on the main thread, where
        // ContactGroupsLoadCallback updates the adapter; the subscription ends when the fragment
        // is destroyed.
        fragment.buildContactGroups(fragment.friends, fragment.inviteMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ContactGroupsLoadCallback(this), new ContactsLoadErrorCallback(this));
    }
}
