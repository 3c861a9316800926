package com.syletor.renyan.rylogic.repositories.entities;

/**
 * A reward given to a card: the giver's picture.
 */
public class Reward {
    private String image;

    public String getImage() {
        return image;
    }
}
