package com.syletor.renyan.rylogic.repositories.entities;

/**
 * What a web page asks to open: an activity topic (tpid, topic) or a shop item (itemId).
 */
public class WebActivityDetail {
    private int tpid;
    private String topic;
    private int itemId;

    public int getTpid() {
        return tpid;
    }

    public String getTopic() {
        return topic;
    }

    public int getItemId() {
        return itemId;
    }
}
