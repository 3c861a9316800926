package com.syletor.renyan.adapter;

import android.view.View;

/**
 * Accept button of a request row: reports onChildClick with the child looked up at click time from
 * the positions saved at bind.
 */
class ContactItemClickListener implements View.OnClickListener {
    final ContactExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    ContactItemClickListener(ContactExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        if (adapter.contactClickListener != null)
            adapter.contactClickListener.onChildClick(view, adapter.childrenData.get(groupPosition).get(childPosition), groupPosition, childPosition);
    }
}
