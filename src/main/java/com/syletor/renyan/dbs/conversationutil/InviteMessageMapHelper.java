/*
 * Turns push messages into InviteMessageBean rows for storage. Each row is tagged with the current
 * user's id and gets the sender's id, name, avatar, view count and subscribe count. The list
 * method maps each message in order and returns null for a null list.
 */
package com.syletor.renyan.dbs.conversationutil;

import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.dbs.domain.PushInfoBean;

import java.util.ArrayList;
import java.util.List;

public class InviteMessageMapHelper {


    /**
     * 推送信息封装成保存到数据库的InviteMessageBean
     * @param myid myid
     * @param bean bean
     * @return InviteMessageBean
     */
    public InviteMessageBean mapBeanToEntity(int myid,PushInfoBean bean) {
        // These are the same five fields FriendMapHelper takes from a PushInfoBean, so an invite
        // row and a friend row built from one push describe the same user.
        InviteMessageBean info = new InviteMessageBean();
        info.setMyid(myid);
        info.setSubscribe(bean.getSubscribe());
        info.setUserId(bean.getUserId());
        info.setUserName(bean.getUserName());
        info.setView(bean.getView());
        info.setUserProfile(bean.getUserProfile());
        return info;
    }

    /**
     * 推送信息集合封装成保存到数据库的InviteMessageBean集合
     * @param beans beans
     * @return InviteMessageBeans
     */
    public List<InviteMessageBean> mapBeanToEntities(int myian, List<PushInfoBean> beans){
        // Null in gives null out. Every message gets the same myian, and there is one row per
        // message in the original order.
        List<InviteMessageBean> datas=null;
        if(beans==null){
            datas=null;
        }else {
            datas=new ArrayList<>();
            for (PushInfoBean entity:beans){
                InviteMessageBean info = mapBeanToEntity(myian,entity);
                datas.add(info);
            }
        }
        return datas;
    }
}
