package com.syletor.renyan.rylogic.repositories;

import android.util.SparseArray;

import com.syletor.renyan.rylogic.repositories.entities.TidCards;

import java.io.IOException;

import org.json.JSONException;

class FetchTidCards implements f.bg.f_2<TidCards> {
    final TagRepository tagRepository;
    final int id;
    /**
     * Holds the caller's SparseArray itself, not a copy. Both attempts use whatever it contains at
     * the time of each call.
     */
    final SparseArray tagIds;

    FetchTidCards(TagRepository tagRepository, int id, SparseArray tagIds) {
        this.tagRepository = tagRepository;
        this.id = id;
        this.tagIds = tagIds;
    }

    @Override
    public void call(f.dz<? super TidCards> subscriber) {
        fetchTidCardsAndEmit(subscriber);
    }

    public void fetchTidCardsAndEmit(f.dz<? super TidCards> subscriber) {
        try {
            TidCards cards = tagRepository.api.fetchTagCards(id, tagIds);
            if (cards != null) {
                // Repeats fetchTagCards once with the same id and array, and only after
                // refreshUserIfExpired returns true.
                if (tagRepository.isSessionExpired(cards) && tagRepository.refreshUserIfExpired()) {
                    cards = tagRepository.api.fetchTagCards(id, tagIds);
                }
                subscriber.a(cards);
                subscriber.s_();
            } else {
                subscriber.a(tagRepository.networkError());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
