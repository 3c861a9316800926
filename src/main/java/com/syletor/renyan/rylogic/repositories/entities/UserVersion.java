/*
 * Response carrying one int, canPullMessages, which is 0 until set and returned as stored.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class UserVersion extends ResponseHeaderEntity {

    private int canPullMessages;

    public int getCanPullMessages() {
        return canPullMessages;
    }

    public void setCanPullMessages(int canPullMessages) {
        this.canPullMessages = canPullMessages;
    }


}
