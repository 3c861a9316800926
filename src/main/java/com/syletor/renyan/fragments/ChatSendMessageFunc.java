/*
 * Turns the Boolean from an upload step into the observable for the chat message. On true it
 * builds the full object key from objectName, caches that image through the fragment's
 * imageRepository, and asks friendRepository to send a message with type 5 to friendId, using the
 * sender's uid, name and small avatar. On false it emits one ResponseHeaderEntity with retcode -1
 * and a fixed error message, so subscribers get a response in both cases.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.BitmapUtil;
import rx.Observable;
import rx.functions.Func1;

class ChatSendMessageFunc implements Func1<Boolean, Observable<ResponseHeaderEntity>> {
    final ChatFragment fragment;
    final String objectName;
    final String friendId;

    ChatSendMessageFunc(final ChatFragment fragment, String objectName, String friendId) {
        this.fragment = fragment;
        this.objectName = objectName;
        this.friendId = friendId;
    }

    @Override
    public Observable<ResponseHeaderEntity> call(Boolean success) {
        Observable<ResponseHeaderEntity> result = null;
        if(success){
            String image = ImageKeys.fullObjectKey(objectName);
            BitmapUtil.cacheImage(image,fragment.imageRepository);
            // friendId is parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException here rather than in the send.
            result = fragment.friendRepository.sendMessage(Integer.parseInt(friendId),5, fragment.getUid2(), fragment.getUserName(),fragment.getSmallAvatar(),image);
        }else {
            ResponseHeaderEntity entity = new ResponseHeaderEntity();
            entity.setRetcode(-1);
            entity.setMsg("网络出错,请稍后再试");
            result = Observable.just(entity);

        }
        return result;
    }

}
