/*
 * Response combining a boolean existed with a list of SubscribesEntity records, each linking a uid
 * and an aid with display strings for the user and the album. The two top-level values are set and
 * read independently, so existed stays false and subscribes stays null until their setters run.
 * Nothing here checks that existed agrees with whether the list is empty.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class Subscribes extends ResponseHeaderEntity {

    /**
     * Primitive boolean, so its getter is isExisted and an absent value reads as false.
     */
    private boolean existed;

    private List<SubscribesEntity> subscribes;

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setSubscribes(List<SubscribesEntity> subscribes) {
        this.subscribes = subscribes;
    }

    public boolean isExisted() {
        return existed;
    }

    public List<SubscribesEntity> getSubscribes() {
        return subscribes;
    }

    /**
     * One record with ids sid, uid and aid, uname and userCoverSmall for the user side, albumName
     * and albumCover for the album side, two long timestamps and an about string. Every accessor
     * stores or returns the value unchanged.
     */
    public static class SubscribesEntity {
        private int sid;
        private int uid;
        private int aid;
        private String uname;
        private String userCoverSmall;
        private String albumName;
        private String albumCover;
        private long createTime;
        private long updateTime;
        private String about;

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUserCoverSmall(String userCoverSmall) {
            this.userCoverSmall = userCoverSmall;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setAlbumCover(String albumCover) {
            this.albumCover = albumCover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public int getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public int getAid() {
            return aid;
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

        public long getUpdateTime() {
            return updateTime;
        }

        public String getAbout() {
            return about;
        }
    }
}
