/*
 * Second step of the picture chain: takes the object key from the upload step, posts it as a
 * message and turns the server's answer into a local message entry.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the uploaded picture as a picture message (type 5) and emits its local copy.
 */
class ChatEmailUploadSendFunc implements Func1<String, Observable<Messages.MessagesEntity>> {
    final ChatEmailActivity activity;

    ChatEmailUploadSendFunc(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Messages.MessagesEntity> call(final String image) {
        // The message goes to toUid as type 5, with the signed-in user's id, name and avatar taken
        // from the activity.
        return activity.messageRepository.sendMessage(activity.toUid, 5, activity.getUserId(), activity.getUserName(),
                activity.getUserAvatar(), image).map(new Func1<ResponseHeaderEntity, Messages.MessagesEntity>() {
            @Override
            public Messages.MessagesEntity call(ResponseHeaderEntity header) {
                // Thrown inside map, this becomes the chain's onError, so a refused send reaches
                // the same error action as a failed upload.
                if (header.getRetcode() != 1) {
                    throw new IllegalStateException(header.getMsg());
                }
                // The entry is built from the same key that was sent.
                return activity.buildMessage(image, true);
            }
        });
    }
}
