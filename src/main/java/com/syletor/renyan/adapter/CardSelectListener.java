package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardSelectListener implements android.view.View.OnClickListener {
    final CardAbsAdapter adapter;

    CardSelectListener(CardAbsAdapter cardabsadapter) {
        adapter = cardabsadapter;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be an Integer index into adapter.cards.
        int i = ((Integer)view.getTag()).intValue();
        Cards.CardsEntity cardsentity = (Cards.CardsEntity)adapter.cards.get(i);
        // Selection is keyed by the entity itself, so its equals and hashCode decide membership;
        // loadComplete runs after every toggle.
        if (adapter.selectedMap.containsKey(cardsentity))
            adapter.selectedMap.remove(cardsentity);
        else
            adapter.selectedMap.put(cardsentity, cardsentity);
        adapter.loadComplete();
    }
}
