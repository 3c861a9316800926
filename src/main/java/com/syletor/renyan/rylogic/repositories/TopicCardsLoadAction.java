package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

class TopicCardsLoadAction implements f.bg.f_2  {

    final int page;
    final TopicRepository repository;
    final int pageSize;
    TopicCardsLoadAction(TopicRepository repository, int page, int pageSize) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    /**
     * Fetches one page of topic cards, and page and pageSize are reused unchanged for the single
     * retry.
     */
    public void deliver(f.dz<? super Cards> subscriber) {
        try {
            Cards tmp = repository.api.fetchCards(this.page, this.pageSize);
            if (tmp != null) {
                final Cards ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.fetchCards(this.page, this.pageSize) : tmp;
                subscriber.a(ret);
                subscriber.s_();
                return;
            }
            // On a null first response, networkError goes to a and s_ is skipped.
            subscriber.a(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.a(ex);
        }
    }
}
