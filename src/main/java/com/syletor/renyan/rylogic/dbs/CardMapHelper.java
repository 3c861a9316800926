/*
 * Copies cards between the network or UI entity, Cards.CardsEntity, and the database row,
 * CardBean, one field at a time. The two list methods just apply the single-card methods in order.
 * id is never copied, so a bean made from an entity always starts with id 0, and an entity made
 * from a bean carries no row id. CardDao uses this class for every read and write.
 */
package com.syletor.renyan.rylogic.dbs;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.ArrayList;
import java.util.List;

public class CardMapHelper {
    /**
     * Copies all 25 shared fields one by one; a null bean throws NullPointerException. The row's
     * id is left behind.
     */
    public Cards.CardsEntity mapBeanToEntity(CardBean card){
        Cards.CardsEntity cardEntity = new Cards.CardsEntity();
        cardEntity.setCid(card.getCid());
        cardEntity.setUid(card.getUid());
        cardEntity.setAid(card.getAid());
        cardEntity.setType(card.getType());
        cardEntity.setAlbumName(card.getAlbumName());
        cardEntity.setAlbumCover(card.getAlbumCover());
        cardEntity.setText(card.getText());
        cardEntity.setTag(card.getTag());
        cardEntity.setTemplate(card.getTemplate());
        cardEntity.setPictureBig(card.getPictureBig());
        cardEntity.setPictureCut(card.getPictureCut());
        cardEntity.setPictureSmall(card.getPictureSmall());
        cardEntity.setView(card.getView());
        cardEntity.setComment(card.getComment());
        cardEntity.setAuditing(card.getAuditing());
        cardEntity.setPositive(card.getPositive());
        cardEntity.setNegative(card.getNegative());
        cardEntity.setLatitude(card.getLatitude());
        cardEntity.setLongitude(card.getLongitude());
        cardEntity.setCreateTime(card.getCreateTime());
        cardEntity.setUpdateTime(card.getUpdateTime());
        cardEntity.setAlbumMainTag(card.getAlbumMainTag());
        cardEntity.setAlbumSubTag(card.getAlbumSubTag());
        cardEntity.setLevel(card.getLevel());
        cardEntity.setFid(card.getFid());
        return cardEntity;
    }

    /**
     * The new bean's id stays 0. Before saving, CardDao fills it from the stored row with the same
     * cid, so the save replaces that row instead of creating a new one.
     */
    public CardBean mapEntityToBean(Cards.CardsEntity cardEntity){
        CardBean card = new CardBean();
        card.setCid(cardEntity.getCid());
        card.setUid(cardEntity.getUid());
        card.setAid(cardEntity.getAid());
        card.setType(cardEntity.getType());
        card.setAlbumName(cardEntity.getAlbumName());
        card.setAlbumCover(cardEntity.getAlbumCover());
        card.setText(cardEntity.getText());
        card.setTag(cardEntity.getTag());
        card.setTemplate(cardEntity.getTemplate());
        card.setPictureBig(cardEntity.getPictureBig());
        card.setPictureCut(cardEntity.getPictureCut());
        card.setPictureSmall(cardEntity.getPictureSmall());
        card.setView(cardEntity.getView());
        card.setComment(cardEntity.getComment());
        card.setAuditing(cardEntity.getAuditing());
        card.setPositive(cardEntity.getPositive());
        card.setNegative(cardEntity.getNegative());
        card.setLatitude(cardEntity.getLatitude());
        card.setLongitude(cardEntity.getLongitude());
        card.setCreateTime(cardEntity.getCreateTime());
        card.setUpdateTime(cardEntity.getUpdateTime());
        card.setAlbumMainTag(cardEntity.getAlbumMainTag());
        card.setAlbumSubTag(cardEntity.getAlbumSubTag());
        card.setLevel(cardEntity.getLevel());
        card.setFid(cardEntity.getFid());
        return card;
    }

    /**
     * null in gives null out, an empty list gives an empty list, and order is kept; a null element
     * throws in mapBeanToEntity.
     */
    public List<Cards.CardsEntity> mapBeansToEntities(List<CardBean> cards){
        List<Cards.CardsEntity> cardEntities;
        if (cards == null) {
            cardEntities = null;
        }else {
            cardEntities = new ArrayList<>();
            for (CardBean card:cards) {
                Cards.CardsEntity cardEntity = mapBeanToEntity(card);
                cardEntities.add(cardEntity);
            }
        }
        return cardEntities;
    }

    /**
     * Same rules as mapBeansToEntities: null gives null, an empty list gives an empty list, and
     * order is kept. Every bean comes back with id 0.
     */
    public List<CardBean> mapEntitiesToBeans(List<Cards.CardsEntity> cardEntities){
        List<CardBean> cards;
        if (cardEntities == null) {
            cards = null;
        }else {
            cards = new ArrayList<>();
            for (Cards.CardsEntity cardEntity:cardEntities) {
                CardBean card = mapEntityToBean(cardEntity);
                cards.add(card);
            }
        }
        return cards;
    }
}
