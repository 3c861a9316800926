/*
 * Answer header plus one unread count, which reads 0 when unset.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class UnReadCount extends ResponseHeaderEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
