package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class CardCommentAckCallback implements f.d.c_2 {
    final CardCommentActivity cardCommentActivity;

    /**
     * The cast requires a ResponseHeaderEntity; any other type throws ClassCastException before
     * reaching onAckReceived.
     */
    public void call(Object o) {
        onAckReceived((ResponseHeaderEntity) o);
    }

    public void onAckReceived(ResponseHeaderEntity responseHeaderEntity) {

    }

    CardCommentAckCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }
}
