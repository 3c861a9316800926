package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

class CardsLoadAction implements f.bg.f_2  {

    final int page;
    final PunchRepository repository;
    final long userId;
    final int type;
    final int pageSize;
    /**
     * PunchRepository.getCards passes its mod as type and its date as page, so page here carries
     * that date value.
     */
    CardsLoadAction(PunchRepository repository, long userId, int type, int page, int pageSize) {
        this.repository = repository;
        this.userId = userId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    public void deliver(f.dz<? super Cards> subscriber) {
        try {
            // All four fields are sent unchanged on both the first call and the retry.
            Cards tmp = repository.api.queryCardsByDate(this.userId, this.type, this.page, this.pageSize);
            if (tmp != null) {
                final Cards ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryCardsByDate(this.userId, this.type, this.page, this.pageSize) : tmp;
                subscriber.a(ret);
                subscriber.s_();
                return;
            }
            subscriber.a(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.a(ex);
        }
    }
}
