package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Answer of album create/update: the album id.
 */
public class AidHeader extends ResponseHeaderEntity {
    private int aid;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
