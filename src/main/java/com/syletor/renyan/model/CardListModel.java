/*
 * An RxBus event that carries a list of card entities and an int position.
 */
package com.syletor.renyan.model;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

public class CardListModel extends BaseModel {
    public List<Cards.CardsEntity> cards;
    public int position;
}
