/*
 * Converts cards between the stored CardBean row and the Cards.CardsEntity list entity, copying
 * every field by getter and setter in both directions. The list methods apply the single-item
 * mappers to each element in order. The class keeps no state, so one instance can serve any number
 * of calls.
 */
package com.syletor.renyan.dbs.conversationutil;

import com.syletor.renyan.dbs.domain.CardBean;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.ArrayList;
import java.util.List;

public class CardMapHelper {
    /**
     * 数据库的CardBean转换成列表实体类
     *
     * @param entity entity
     * @return CardsEntity
     */
    public Cards.CardsEntity mapBeanToEntity(CardBean entity) {
        // A null entity fails with a NullPointerException at the first getter; the two single-item
        // methods must list the same fields, or any field left out of one direction comes back
        // with its default value after a round trip.
        Cards.CardsEntity bean = new Cards.CardsEntity();
        bean.setCid(entity.getCid());
        bean.setUid(entity.getUid());
        bean.setAid(entity.getAid());
        bean.setType(entity.getType());
        bean.setAlbumName(entity.getAlbumName());
        bean.setAlbumCover(entity.getAlbumCover());
        bean.setText(entity.getText());
        bean.setTag(entity.getTag());
        bean.setTemplate(entity.getTemplate());
        bean.setPictureBig(entity.getPictureBig());
        bean.setPictureCut(entity.getPictureCut());
        bean.setPictureSmall(entity.getPictureSmall());
        bean.setView(entity.getView());
        bean.setComment(entity.getComment());
        bean.setAuditing(entity.getAuditing());
        bean.setPositive(entity.getPositive());
        bean.setNegative(entity.getNegative());
        bean.setLatitude(entity.getLatitude());
        bean.setLongitude(entity.getLongitude());
        bean.setCreateTime(entity.getCreateTime());
        bean.setUpdateTime(entity.getUpdateTime());
        bean.setAlbumMainTag(entity.getAlbumMainTag());
        bean.setAlbumSubTag(entity.getAlbumSubTag());
        bean.setLevel(entity.getLevel());
        bean.setFid(entity.getFid());
        bean.setIsSubscribe(entity.getIsSubscribe());
        bean.setIsNewType(entity.getIsNewType());
        // The flag has different setter names on each side: setIsNew on the entity here and setNew
        // on the bean in mapEntityToBean. A rename on either class must be matched in both
        // methods.
        bean.setIsNew(entity.isNew());
        bean.setCardContents(entity.getCardContents());
        return bean;
    }

    /**
     * 列表实体类封装成保存到数据库的CardBean
     *
     * @param bean bean
     * @return CardBean
     */
    public CardBean mapEntityToBean(Cards.CardsEntity bean) {
        // Mirrors mapBeanToEntity field for field. Keep the two field lists in step when a column
        // is added to CardBean or to the entity.
        CardBean entity = new CardBean();
        entity.setCid(bean.getCid());
        entity.setUid(bean.getUid());
        entity.setAid(bean.getAid());
        entity.setType(bean.getType());
        entity.setAlbumName(bean.getAlbumName());
        entity.setAlbumCover(bean.getAlbumCover());
        entity.setText(bean.getText());
        entity.setTag(bean.getTag());
        entity.setTemplate(bean.getTemplate());
        entity.setPictureBig(bean.getPictureBig());
        entity.setPictureCut(bean.getPictureCut());
        entity.setPictureSmall(bean.getPictureSmall());
        entity.setView(bean.getView());
        entity.setComment(bean.getComment());
        entity.setAuditing(bean.getAuditing());
        entity.setPositive(bean.getPositive());
        entity.setNegative(bean.getNegative());
        entity.setLatitude(bean.getLatitude());
        entity.setLongitude(bean.getLongitude());
        entity.setCreateTime(bean.getCreateTime());
        entity.setUpdateTime(bean.getUpdateTime());
        entity.setAlbumMainTag(bean.getAlbumMainTag());
        entity.setAlbumSubTag(bean.getAlbumSubTag());
        entity.setLevel(bean.getLevel());
        entity.setFid(bean.getFid());
        entity.setIsSubscribe(bean.getIsSubscribe());
        entity.setIsNewType(bean.getIsNewType());
        entity.setNew(bean.isNew());
        entity.setCardContents(bean.getCardContents());
        return entity;
    }


    /**
     * 数据库的CardBean集合转换成列表实体类集合
     *
     * @param entities entities
     * @return CardsEntities
     */
    public List<Cards.CardsEntity> mapBeansToEntities(List<CardBean> entities) {
        // A null list gives null rather than an empty list, so callers must check for null. An
        // empty list gives a new empty list. Otherwise there is one output per input, in the same
        // order; a null element throws inside mapBeanToEntity.
        List<Cards.CardsEntity> datas = null;
        if (entities == null) {
            datas = null;
        } else {
            datas = new ArrayList<>();
            for (CardBean bean : entities) {
                Cards.CardsEntity info = mapBeanToEntity(bean);
                datas.add(info);
            }
        }
        return datas;
    }

    /**
     * 列表实体类集合封装成保存到数据库的CardBean集合
     *
     * @param beans beans
     * @return CardBeans
     */
    public List<CardBean> mapEntitiesToBeans(List<Cards.CardsEntity> beans) {
        // Same contract as mapBeansToEntities: null in gives null out, and the order and count of
        // the elements are kept.
        List<CardBean> datas = null;
        if (beans == null) {
            datas = null;
        } else {
            datas = new ArrayList<>();
            for (Cards.CardsEntity bean : beans) {
                CardBean info = mapEntityToBean(bean);
                datas.add(info);
            }
        }
        return datas;
    }
}
