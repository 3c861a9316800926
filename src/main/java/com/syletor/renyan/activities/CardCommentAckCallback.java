/*
 * RxJava Action1 for acknowledgement responses on the card comment screen. Its call method casts
 * the emitted object to ResponseHeaderEntity and hands it to onAckReceived.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class CardCommentAckCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onAckReceived((ResponseHeaderEntity) o);
    }

    public void onAckReceived(ResponseHeaderEntity responseHeaderEntity) {

    }

    CardCommentAckCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }
}
