/*
 * Final step of contact loading: stores the grouped contacts on the fragment, passes them with the
 * section letters to the adapter, expands every group so all contacts show, then notifies the
 * adapter.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.dbs.domain.ConstactListBean;

import java.util.List;
import rx.functions.Action1;

class ContactGroupsLoadCallback implements Action1 {
    final ContactsLoadCallback outer;

    ContactGroupsLoadCallback(ContactsLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void call(Object o) {
        // The untyped Rx item is cast to a list of per-letter contact lists.
        onGroupedContactsLoaded((List) o);
    }

    public void onGroupedContactsLoaded(List<List<ConstactListBean>> groups) {
        outer.fragment.contactGroups = groups;
        outer.fragment.contactAdapter.updateData(outer.fragment.letters, outer.fragment.contactGroups);
        for (int i = 0; i < outer.fragment.contactGroups.size(); i++) {
            outer.fragment.contactListView.expandGroup(i);
        }
        outer.fragment.contactAdapter.notifyDataSetChanged();
    }
}
