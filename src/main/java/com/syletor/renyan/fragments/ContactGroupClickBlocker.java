/*
 * Consumes every group click on the ExpandableListView by returning true, so tapping a header
 * never collapses or expands its group.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView的组点击监听器屏蔽类，返回true表示不操作
 *
 */
class ContactGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    private final ContactListFragment fragment;

    ContactGroupClickBlocker(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
