/*
 * Response holding one Cards.CardsEntity in a public card field, which can also be reached through
 * getCard and setCard.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class CreateCardResponseHeaderEntity extends ResponseHeaderEntity {
    public Cards.CardsEntity card ;
    public Cards.CardsEntity getCard(){
        return card ;
    }

    public void setCard(Cards.CardsEntity card ){
        this.card =card ;
    }
}
