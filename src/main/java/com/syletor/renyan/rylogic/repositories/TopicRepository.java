package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.TopicSectionRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;

/**
 * Both getters only build actions; fetchTopicSections and fetchCards run inside the actions'
 * deliver methods.
 */
public class TopicRepository extends BaseRepository {
    TopicSectionRepository api = new TopicSectionRepository();
    public f.bg<TopicSection> getTopicSection() {
        return f.bg.a(new TopicSectionLoadAction(this));
    }

    public f.bg<Cards> getTopicCards(int page, int pageSize) {
        return f.bg.a(new TopicCardsLoadAction(this, page, pageSize));
    }
}
