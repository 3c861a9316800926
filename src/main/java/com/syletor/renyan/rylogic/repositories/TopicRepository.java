/*
 * Provides Observables for the topic sections and for a page of topic cards. Both LoadActions call
 * the same TopicSectionRepository instance, and neither request is made until its Observable is
 * subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.TopicSectionRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;
import rx.Observable;

public class TopicRepository extends BaseRepository {
    TopicSectionRepository api = new TopicSectionRepository();
    public Observable<TopicSection> getTopicSection() {
        return Observable.create(new TopicSectionLoadAction(this));
    }

    public Observable<Cards> getTopicCards(int page, int pageSize) {
        return Observable.create(new TopicCardsLoadAction(this, page, pageSize));
    }
}
