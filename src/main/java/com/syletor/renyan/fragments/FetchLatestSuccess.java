package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import rx.functions.Action1;

/**
 * The selection of a signed-in user: shown and cached for offline use.
 */
class FetchLatestSuccess implements Action1<Cards> {

    final DailySelectionFragment fragment;

    FetchLatestSuccess(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Cards response) {
        if (FetchSelectionSuccess.show(fragment, response)) {
            fragment.saveCards();
        }
    }
}
