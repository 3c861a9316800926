/*
 * Scrolls the contact list to the section picked on the sidebar: "↑" jumps to the top, any other
 * letter selects the first group whose name equals it, and a letter with no group leaves the list
 * where it is.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.views.ContactSidebar;

import java.util.List;

class ContactSidebarListener implements ContactSidebar.OnLetterSelectedListener {
    final ContactListFragment fragment;

    ContactSidebarListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (!letter.equals("↑")) {
            List<String> groups = fragment.contactAdapter.getGroupNames();
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).equals(letter)) {
                    fragment.contactListView.setSelectedGroup(i);
                    return;
                }
            }
        } else {
            fragment.contactListView.setSelection(0);
        }
    }
}
