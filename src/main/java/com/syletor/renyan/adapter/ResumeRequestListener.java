/*
 * Handles a request row's resume button by reporting onChildAction with the bean looked up from
 * childrenData at click time, using the group and child positions captured when the row was built.
 * Those positions must still be current, which holds once rows are rebound after any removeChild.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class ResumeRequestListener implements android.view.View.OnClickListener {
    final ContactExpandableAdapter adapter;
    final int childPosition;
    final int groupPosition;

    ResumeRequestListener(ContactExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        if (adapter.contactClickListener != null)
            adapter.contactClickListener.onChildAction(view, adapter.childrenData.get(groupPosition).get(childPosition), groupPosition, childPosition);
    }
}
