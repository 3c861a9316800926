/*
 * Response holding a list of TidCardsEntity, each pairing one int tid with a list of
 * Cards.CardsEntity.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * 获取多id 对应card的response结构
 *
 */
public class TidCards extends ResponseHeaderEntity {

    private List<TidCardsEntity> tidCardses;

    public List<TidCardsEntity> getTidCardses() {
        return tidCardses;
    }

    public void setTidCardses(List<TidCardsEntity> tidCardses) {
        this.tidCardses = tidCardses;
    }

    /**
     * The cards field is declared after its accessors, which Java allows. cards is null and tid is
     * 0 until set.
     */
    public static class TidCardsEntity {
        private int tid;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public List<Cards.CardsEntity> getCards() {
            return cards;
        }

        public void setCards(List<Cards.CardsEntity> cards) {
            this.cards = cards;
        }

        private List<Cards.CardsEntity> cards;
    }
}
