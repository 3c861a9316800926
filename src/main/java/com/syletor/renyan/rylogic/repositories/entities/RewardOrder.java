package com.syletor.renyan.rylogic.repositories.entities;

/**
 * One wallet movement: value in fen, type (reward, charge, withdrawal) and status.
 */
public class RewardOrder {
    private int status;
    private int value;
    private int type;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
