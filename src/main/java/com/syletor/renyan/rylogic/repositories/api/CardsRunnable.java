/*
 * Runs on the Handler's thread and hands the parsed Cards to the repository callback as a success,
 * reaching it through the CardsResponseCallback that posted it.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardsRunnable implements Runnable {
    final CardsResponseCallback parent;
    final Cards cards;

    CardsRunnable(CardsResponseCallback cardsResponseCallback, Cards cards) {
        this.parent = cardsResponseCallback;
        this.cards = cards;
    }

    @Override
    public void run() {
        parent.outer.callback.onSuccess(cards);
    }
}
