package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.ConstactListBean;

import java.util.List;

class ResumeRequestListener implements android.view.View.OnClickListener {
    final ContactExpandableAdapter adapter;
    final int childPosition;
    final int groupPosition;

    ResumeRequestListener(ContactExpandableAdapter contactexpandableadapter, int i, int j) {
        adapter = contactexpandableadapter;
        groupPosition = i;
        childPosition = j;
    }

    @Override
    public void onClick(View view) {
        // Unlike the other listeners, the bean is looked up from childrenData at click time using
        // the positions saved at bind.
        if (adapter.contactClickListener != null)
            adapter.contactClickListener.onChildAction(view, (ConstactListBean)((List)adapter.childrenData.get(groupPosition)).get(childPosition), groupPosition, childPosition);
    }
}
