/*
 * When run, this thread writes a list of card entities into the repository's card cache, and it
 * does nothing if that cache is null.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

class CacheSaveThread extends Thread {

  final CardRepository2 repository;
  final List<Cards.CardsEntity> cards;

  CacheSaveThread(CardRepository2 repository, List<Cards.CardsEntity> cards) {
    this.repository = repository;
    this.cards = cards;
  }

  @Override public void run() {
    if (repository.cardCache != null) {
      repository.cardCache.insertCards(cards);
    }
  }
}
