/*
 * Forwards a long click on a contact row to the adapter's childLongClickListener, with the bean
 * and the group and child positions captured when the row was built. It returns true whether or
 * not a callback is set, so the long press is always consumed and no click follows it on release.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.ConstactListBean;

class ContactLongClickListener implements android.view.View.OnLongClickListener {
    final ContactExpandableAdapter adapter;
    final ConstactListBean bean;
    final int childPosition;
    final int groupPosition;

    ContactLongClickListener(ContactExpandableAdapter adapter, ConstactListBean bean, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.bean = bean;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.childLongClickListener != null)
            adapter.childLongClickListener.onChildLongClick(view, bean, groupPosition, childPosition);
        return true;
    }
}
