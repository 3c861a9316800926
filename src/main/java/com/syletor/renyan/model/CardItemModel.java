/*
 * An RxBus event that carries one card entity together with an int position.
 */
package com.syletor.renyan.model;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

public class CardItemModel extends BaseModel {
    public Cards.CardsEntity card;
    public int position;
}
