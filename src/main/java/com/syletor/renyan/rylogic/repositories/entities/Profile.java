/*
 * Response that carries one ProfileEntity plus three int counters: cardViewTimes,
 * albumSubscribeTimes and cardCount. ProfileEntity holds the same person fields as
 * Friends.FriendEntity and adds the subscribe and view ints. SubscribeProfiles reuses it as the
 * element type of its list. Every member is a plain accessor, so values go in and come out
 * unchanged, with ints and longs at 0 and references at null until set.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class Profile extends ResponseHeaderEntity {

    /**
     * Null until setProfile is called. The counters beside it are separate from the subscribe and
     * view ints inside ProfileEntity, and nothing here keeps them equal.
     */
    private ProfileEntity profile;
    private int cardViewTimes;
    private int albumSubscribeTimes;
    private int cardCount;


    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setCardViewTimes(int cardViewTimes) {
        this.cardViewTimes = cardViewTimes;
    }

    public void setAlbumSubscribeTimes(int albumSubscribeTimes) {
        this.albumSubscribeTimes = albumSubscribeTimes;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public int getCardViewTimes() {
        return cardViewTimes;
    }

    public int getAlbumSubscribeTimes() {
        return albumSubscribeTimes;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    /**
     * Static nested, so other classes such as SubscribeProfiles can create and hold it without a
     * Profile instance.
     */
    public static class ProfileEntity {
        private int  pid;
        private int  uid;
        private String name;
        private int  sex;
        private String bigPicture;
        private String midPicture;
        private String smallPicture;
        private String coverPicture;
        private int  faceScore;
        private String aboutMe;
        /**
         * createTime and updateTime are longs, as in FriendEntity, so values copied between the
         * two types need no narrowing.
         */
        private long createTime;
        private long updateTime;
        /**
         * Starts at 0 and is stored unchecked, like view below.
         */
        private int subscribe;

        public int getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        /**
         * Declared after its accessors. Java lets methods use a field declared later in the class
         * body, so this order changes nothing.
         */
        private int view;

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
