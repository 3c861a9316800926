/*
 * Toggles the card at the clicked view's position in the adapter's selectedMap, with the card as
 * both key and value, then calls the adapter's loadComplete. The view's tag must be an Integer
 * within the range of adapter.cards, or the cast or the get throws.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardSelectListener implements android.view.View.OnClickListener {
    final CardAbsAdapter adapter;

    CardSelectListener(CardAbsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer)view.getTag()).intValue();
        Cards.CardsEntity card = adapter.cards.get(position);
        if (adapter.selectedMap.containsKey(card))
            adapter.selectedMap.remove(card);
        else
            adapter.selectedMap.put(card, card);
        adapter.loadComplete();
    }
}
