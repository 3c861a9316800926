/*
 * Passes a tap on a contact row, with the bean captured when the row was built, to the adapter's
 * contactClickListener as onContactClick; nothing happens while that callback is null.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.ConstactListBean;

class ContactClickListener implements android.view.View.OnClickListener {
    final ContactExpandableAdapter adapter;
    final ConstactListBean bean;

    ContactClickListener(ContactExpandableAdapter adapter, ConstactListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.contactClickListener != null)
            adapter.contactClickListener.onContactClick(view, bean);
    }
}
