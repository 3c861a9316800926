/*
 * Exposes a card-detail request as a lazy Observable backed by a ShareApi; nothing is sent until
 * it is subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ShareApi;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class CardRepository extends BaseRepository{
    ShareApi api = new ShareApi();
    public Observable<ResponseHeaderEntity> getCardDetail(int userId, int cardId, int mode, int pageSize) {
        return Observable.create(new CardLoadAction(this, userId, cardId, mode, pageSize));
    }
}
