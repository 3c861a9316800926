package com.syletor.renyan.fragments;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

import java.util.List;

class ContactsLoadCallback implements f.d.c_2 {
    final ContactListFragment fragment;

    ContactsLoadCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        loadContacts((List) o);
    }

    /**
     * Stores the loaded invites, then groups them together with the fragment's current friends.
     * ContactGroupsLoadCallback receives the grouped result.
     */
    public void loadContacts(List<InviteMessageBean> inviteMessageBeen) {
        fragment.inviteMessages = inviteMessageBeen;
        fragment.buildContactGroups(fragment.friends, fragment.inviteMessages)
                .d(f.i.h.e())
                .a(f.a.b.a_2.a())
                .a(fragment.a(com.trello.rxlifecycle.d_2.DESTROY))
                .b(new ContactGroupsLoadCallback(this), new ContactsLoadErrorCallback(this));
    }
}
