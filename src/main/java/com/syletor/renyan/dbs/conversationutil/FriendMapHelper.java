/*
 * Converts friend data between the flat stored FriendBean and the Friends.FriendPag list entity.
 * That entity holds the view and subscribe counters plus a nested FriendEntity with the profile
 * fields. Mapping to the entity splits the flat bean into these two objects, and mapping back
 * flattens them and stamps the row with the current user's id (myId). Other overloads build a
 * FriendBean from a push message, an invite message or a Profile, copying only the fields each
 * source carries. The list methods map element by element and return null for a null list.
 */
package com.syletor.renyan.dbs.conversationutil;

import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.dbs.domain.PushInfoBean;
import com.syletor.renyan.rylogic.repositories.entities.Friends;
import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.util.ArrayList;
import java.util.List;

public class FriendMapHelper {
    /**
     * 数据库的FriendBean转换成列表实体类
     *
     * @param bean    bean
     * @return FriendPag
     */
    public Friends.FriendPag mapBeanToEntity(FriendBean bean) {
        // myid is not carried into the entity, and the nested profile is always a new object even
        // when the bean's profile fields are empty.
        Friends.FriendPag entity = new Friends.FriendPag();
        entity.setCardViewTimes(bean.getCardViewTimes());
        entity.setAlbumSubscribeTimes(bean.getAlbumSubscribeTimes());
        Friends.FriendEntity profile = new Friends.FriendEntity();
        profile.setAboutMe(bean.getAboutMe());
        profile.setBigPicture(bean.getBigPicture());
        profile.setCoverPicture(bean.getCoverPicture());
        profile.setCreateTime(bean.getCreateTime());
        profile.setFaceScore(bean.getFaceScore());
        profile.setUpdateTime(bean.getUpdateTime());
        profile.setSmallPicture(bean.getSmallPicture());
        profile.setSex(bean.getSex());
        profile.setPid(bean.getPid());
        profile.setUid(bean.getUid());
        profile.setName(bean.getName());
        profile.setMidPicture(bean.getMidPicture());
        entity.setProfile(profile);
        return entity;
    }
    /**
     * Despite the shared name, this overload goes the other way and builds a FriendBean. It copies
     * only the id, name, avatar (stored as the small picture), view count and subscribe count. The
     * other columns keep their defaults.
     */
    public FriendBean mapBeanToEntity(int myId, PushInfoBean bean) {
        FriendBean info = new FriendBean();
        info.setMyid(myId);
        info.setUid(bean.getUserId());
        info.setName(bean.getUserName());
        info.setCardViewTimes(bean.getView());
        info.setSmallPicture(bean.getUserProfile());
        info.setAlbumSubscribeTimes(bean.getSubscribe());
        return info;
    }

    /**
     * Copies the same five fields as the push overload, so a friend created from an invite matches
     * one created from the equivalent push.
     */
    public FriendBean mapBeanToEntity(int myId, InviteMessageBean bean) {
        FriendBean info = new FriendBean();
        info.setMyid(myId);
        info.setUid(bean.getUserId());
        info.setName(bean.getUserName());
        info.setCardViewTimes(bean.getView());
        info.setSmallPicture(bean.getUserProfile());
        info.setAlbumSubscribeTimes(bean.getSubscribe());
        return info;
    }

    /**
     * 列表实体类封装成保存到数据库的FriendBean
     *
     * @param myId    myId
     * @param entity  entity
     * @return FriendBean
     */
    public FriendBean mapEntityToBean(int myId, Friends.FriendPag entity) {
        FriendBean bean = new FriendBean();
        bean.setCardViewTimes(entity.getCardViewTimes());
        bean.setAlbumSubscribeTimes(entity.getAlbumSubscribeTimes());
        // A FriendPag with a null profile throws a NullPointerException at the first profile
        // getter below. The counters are already copied by then, but the bean is never returned.
        Friends.FriendEntity profile = entity.getProfile();
        bean.setMyid(myId);
        bean.setAboutMe(profile.getAboutMe());
        bean.setBigPicture(profile.getBigPicture());
        bean.setCoverPicture(profile.getCoverPicture());
        bean.setCreateTime(profile.getCreateTime());
        bean.setFaceScore(profile.getFaceScore());
        bean.setUpdateTime(profile.getUpdateTime());
        bean.setSmallPicture(profile.getSmallPicture());
        bean.setSex(profile.getSex());
        bean.setPid(profile.getPid());
        bean.setUid(profile.getUid());
        bean.setName(profile.getName());
        bean.setMidPicture(profile.getMidPicture());
        return bean;
    }

    /**
     * 数据库的FriendBean集合转换成列表实体类集合
     *
     * @param entities entities
     * @return FriendPags
     */
    public List<Friends.FriendPag> mapBeansToEntities(List<FriendBean> entities) {
        // Null in gives null out. Each bean is mapped through the single-item overload that takes
        // a FriendBean, so myid is dropped.
        List<Friends.FriendPag> datas = null;
        if (entities == null) {
            datas = null;
        } else {
            datas = new ArrayList<>();
            for (FriendBean bean : entities) {
                Friends.FriendPag info = mapBeanToEntity(bean);
                datas.add(info);
            }
        }
        return datas;
    }

    /**
     * 列表实体类集合封装成保存到数据库的FriendBean集合
     *
     * @param beans beans
     * @return FriendBeans
     */
    public List<FriendBean> mapEntitiesToBeans(int myId, List<Friends.FriendPag> beans) {
        // Every element gets the same myId. Null in gives null out, and the order is kept.
        List<FriendBean> datas = null;
        if (beans == null) {
            datas = null;
        } else {
            datas = new ArrayList<>();
            for (Friends.FriendPag bean : beans) {
                FriendBean info = mapEntityToBean(myId, bean);
                datas.add(info);
            }
        }
        return datas;
    }

    /**
     * Copies the pictures, sex, uid and name from the nested ProfileEntity. The counters,
     * about-me, face score, pid and timestamps stay at their defaults, and a null nested profile
     * throws at the first getter.
     */
    public FriendBean mapBeanToEntity(int myId, Profile profile) {
        FriendBean info = new FriendBean();
        Profile.ProfileEntity bean = profile.getProfile();
        info.setMyid(myId);
        info.setBigPicture(bean.getBigPicture());
        info.setCoverPicture(bean.getCoverPicture());
        info.setSmallPicture(bean.getSmallPicture());
        info.setSex(bean.getSex());
        info.setUid(bean.getUid());
        info.setName(bean.getName());
        info.setMidPicture(bean.getMidPicture());
        return info;
    }
}
