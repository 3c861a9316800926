/*
 * Answer listing subscriptions to the user's albums. Each entry links a subscriber (uid, name,
 * small cover), the album (aid, name, cover) and its owner's uid, with the subscription id and
 * creation time.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Subscriptions to the user's albums.
 */
public class SubscribeNotifications extends ResponseHeaderEntity {
    private List<SubscribeInfosEntity> subscribes;

    public List<SubscribeInfosEntity> getSubscribes() {
        return subscribes;
    }

    public static class SubscribeInfosEntity {
        private int sid;
        private int uid;
        /**
         * Three separate ints: uid is the subscriber, ownerUid the album's owner and aid the
         * album, and each reads 0 when unset.
         */
        private int aid;
        private int ownerUid;
        private String uname;
        private String userCoverSmall;
        private String albumName;
        private String albumCover;
        /**
         * A long, and its unit is not set by this class.
         */
        private long createTime;

        public int getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public int getAid() {
            return aid;
        }

        public int getOwnerUid() {
            return ownerUid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserCoverSmall() {
            return userCoverSmall;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getAlbumCover() {
            return albumCover;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
