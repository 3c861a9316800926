package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Share settings a web page hands over (JS bridge configureShare); shareType -1 keeps the screen's own.
 */
public class SpreadShare {
    private int shareType;
    private String image;
    private String link;
    private String text;

    public int getShareType() {
        return shareType;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
