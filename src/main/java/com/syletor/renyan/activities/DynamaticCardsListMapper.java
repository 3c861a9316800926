package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

/**
 * Turns a Cards response into its list, mapping a failed retcode and an empty list both to null.
 */
class DynamaticCardsListMapper implements f.d.z<Cards, f.bg<List<Cards.CardsEntity>>> {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsListMapper(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public f.bg<List<Cards.CardsEntity>> a(Cards cards) {
        // A retcode other than 1 and an empty list give the same null result, and the server
        // message is lost.
        if (cards.getRetcode() == 1) {
            if (cards.getCards() != null && cards.getCards().size() > 0)
                return f.bg.b(cards.getCards());
            else
                return f.bg.b((List<Cards.CardsEntity>) null);
        } else
            return f.bg.b((List<Cards.CardsEntity>) null);
    }
}
