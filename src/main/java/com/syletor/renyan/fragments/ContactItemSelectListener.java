/*
 * On a long press of a contact row, records the contact and its positions on the fragment, then
 * shows the fragment's delete dialog titled with that contact's name.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.adapter.ContactExpandableAdapter;
import com.syletor.renyan.dbs.domain.ConstactListBean;

class ContactItemSelectListener implements ContactExpandableAdapter.ChildLongClickCallback {
    final ContactListFragment fragment;

    ContactItemSelectListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildLongClick(View view, ConstactListBean contact, int groupPosition, int childPosition) {
        fragment.selectedContact = contact;
        fragment.childPosition = groupPosition;
        fragment.groupPosition = childPosition;
        fragment.deleteDialog.setTitle(fragment.selectedContact.getUser().getName());
        fragment.deleteDialog.show();
    }
}
