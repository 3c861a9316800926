package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

class CardLoadAction implements f.bg.f_2 {
    final int cardId;
    final int type;
    final int page;
    final int pageSize;
    final CardRepository repository;

    CardLoadAction(CardRepository domain,int card,int mode,int page,int pageSize){
        this.repository = domain;
        this.cardId = card;
        this.type = mode;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    /**
     * Unlike the other actions, this one passes only the first createShare response to a, with no
     * expiry check or retry, and never calls s_.
     */
    public void deliver(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity f = repository.api.createShare(cardId,type,page,pageSize);
            if(f != null){
                subscriber.a(f);
                return;
            }
            // A null response is reported through networkError.
            subscriber.a(repository.networkError());
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            subscriber.a(ex);
        }
    }
}
