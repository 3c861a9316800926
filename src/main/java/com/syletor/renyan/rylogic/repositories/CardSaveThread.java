/*
 * Saves one Cards object through whichever CardsCache the repository's cardCache field holds when
 * run() executes, not when the thread is started. An IOException is only printed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

class CardSaveThread extends Thread {

    final CardRepository2 cardRepository2;
    final Cards cards;

    CardSaveThread(CardRepository2 cardRepository2, Cards cards) {
        this.cardRepository2 = cardRepository2;
        this.cards = cards;
    }

    @Override
    public void run() {
        try {
            cardRepository2.cardCache.saveCards(cards);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
