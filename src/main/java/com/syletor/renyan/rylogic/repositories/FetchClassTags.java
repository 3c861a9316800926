package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ClassTag;

import java.io.IOException;

/**
 * Loads the available class tags when call is invoked. It takes no arguments, so a retry repeats
 * the same request.
 */
class FetchClassTags implements f.bg.f_2<ClassTag> {
    final TagRepository tagRepository;

    FetchClassTags(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }

    @Override
    public void call(f.dz<? super ClassTag> subscriber) {
        fetchClassTagsAndEmit(subscriber);
    }

    public void fetchClassTagsAndEmit(f.dz<? super ClassTag> subscriber) {
        try {
            ClassTag tags = tagRepository.api.fetchAvailableTags();
            if (tags != null) {
                // refreshUserIfExpired runs only for an expired reply. A true result fetches the
                // tags a second time.
                if (tagRepository.isSessionExpired(tags) && tagRepository.refreshUserIfExpired()) {
                    tags = tagRepository.api.fetchAvailableTags();
                }
                subscriber.a(tags);
                subscriber.s_();
            } else {
                // A null result goes to networkError, and s_ is not called.
                subscriber.a(tagRepository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
