/*
 * Opens the tapped card of the daily selection with a fade and logs the tap as a banner click.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;

/**
 * A card in DailySelectionFragment's player: the view's tag is the card.
 */
class PlayerClickListener implements View.OnClickListener {

    final DailySelectionFragment fragment;

    PlayerClickListener(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The card's index comes from the view's tag. That tag must be a Cards.CardsEntity, or the
        // cast throws.
        DailyCardOpener.open(fragment, v, fragment.indexOf((Cards.CardsEntity) v.getTag()), CardDetailActivity.ANIM_TYPE_FADE);
        StatsReporter.logClickBanner(fragment.getContext());
    }
}
