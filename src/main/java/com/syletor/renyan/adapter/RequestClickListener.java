/*
 * Sends a tap on a friend-request row to the adapter's contactClickListener as onContactAction
 * with the bean captured at bind time; the field is read on each click, and null skips it.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.ConstactListBean;

class RequestClickListener implements android.view.View.OnClickListener {
    final ContactExpandableAdapter adapter;
    final ConstactListBean bean;

    RequestClickListener(ContactExpandableAdapter adapter, ConstactListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.contactClickListener != null)
            adapter.contactClickListener.onContactAction(view, bean);
    }
}
