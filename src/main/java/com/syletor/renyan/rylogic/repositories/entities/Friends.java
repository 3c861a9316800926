/*
 * Holds a response that carries two lists of FriendEntity data: users, a flat list, and
 * friendProfiles, where each FriendPag wraps one FriendEntity together with two int counts.
 * Friends extends ResponseHeaderEntity and adds only plain field accessors, so a caller fills it
 * through the setters and reads it back through the getters in any order. No accessor validates or
 * copies. Lists and nested objects are stored and returned as the same references, and an unset
 * list reads as null.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class Friends extends ResponseHeaderEntity {

    /**
     * Each element pairs a profile with its albumSubscribeTimes and cardViewTimes counts; the same
     * FriendEntity type also backs users.
     */
    private List<FriendPag> friendProfiles;

    /**
     * Kept apart from friendProfiles. Nothing here keeps the two lists in step or the same length.
     */
    private List<FriendEntity> users;


    public List<FriendPag> getFriendProfiles() {
        return friendProfiles;
    }

    public void setFriendProfiles(List<FriendPag> friendProfiles) {
        this.friendProfiles = friendProfiles;
    }

    public List<FriendEntity> getUsers() {
        return users;
    }

    public void setUsers(List<FriendEntity> users) {
        this.users = users;
    }

    /**
     * Pairs one FriendEntity with two counters. Both ints read 0 until set, and profile reads
     * null.
     */
    public static class FriendPag {
        private int albumSubscribeTimes;
        private int cardViewTimes;

        private FriendEntity profile;


        public int getAlbumSubscribeTimes() {
            return albumSubscribeTimes;
        }

        public void setAlbumSubscribeTimes(int albumSubscribeTimes) {
            this.albumSubscribeTimes = albumSubscribeTimes;
        }

        public int getCardViewTimes() {
            return cardViewTimes;
        }

        public void setCardViewTimes(int cardViewTimes) {
            this.cardViewTimes = cardViewTimes;
        }

        public FriendEntity getProfile() {
            return profile;
        }

        public void setProfile(FriendEntity profile) {
            this.profile = profile;
        }

    }


    /**
     * Flat record of one person: ids pid and uid, a name, four picture strings, faceScore, sex,
     * aboutMe and two long timestamps. Fields start at 0 or null, and setters store values
     * unchecked, so sex and faceScore hold whatever int is given.
     */
    public static class FriendEntity {
        private int pid;
        private int uid;
        private String name;
        private String bigPicture;
        private String midPicture;
        private String smallPicture;
        private String coverPicture;
        private int faceScore;
        private int sex;
        private String aboutMe;
        /**
         * createTime and updateTime are long, so values beyond int range fit without truncation.
         */
        private long createTime;
        private long updateTime;

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }


        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBigPicture(String bigPicture) {
            this.bigPicture = bigPicture;
        }

        public void setMidPicture(String midPicture) {
            this.midPicture = midPicture;
        }

        public void setSmallPicture(String smallPicture) {
            this.smallPicture = smallPicture;
        }

        public void setFaceScore(int faceScore) {
            this.faceScore = faceScore;
        }

        public void setAboutMe(String aboutMe) {
            this.aboutMe = aboutMe;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getPid() {
            return pid;
        }

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getBigPicture() {
            return bigPicture;
        }

        public String getMidPicture() {
            return midPicture;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public int getFaceScore() {
            return faceScore;
        }

        public String getAboutMe() {
            return aboutMe;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
