/*
 * Passes a tap on an official message row to the holder's own listener with holder.getPosition(),
 * and ignores the tap while the holder has no listener.
 */
package com.syletor.renyan.adapter;

import android.view.View;

/**
 * 官方消息条目点击监听器
 */
class OfficialMsgClickListener implements View.OnClickListener {

    final OfficialMsgAdapter.MsgHolder holder;
    final OfficialMsgAdapter adapter;

    OfficialMsgClickListener(OfficialMsgAdapter.MsgHolder holder, OfficialMsgAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(v, holder.getPosition());
        }
    }
}
