/*
 * Response with three int counts, viewCount, focusCount and cardCount, each 0 until its setter
 * runs and returned unchanged by its getter.
 */
package com.syletor.renyan.rylogic.repositories.entities;

/**
 * 主页各项计数
 */
public class ProfileStatics extends ResponseHeaderEntity{
    /**
     * A stored count of 0 and a count that was never set read the same.
     */
    private int viewCount;
    private int focusCount;
    private int cardCount;


    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getCardCount() {
        return cardCount;
    }
}
