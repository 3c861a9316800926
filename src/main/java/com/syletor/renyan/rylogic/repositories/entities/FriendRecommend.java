/*
 * Response listing users as FriendEntity beans, on top of ResponseHeaderEntity. The constructor
 * starts users as an empty ArrayList, so getUsers returns an empty list rather than null until
 * setUsers replaces it. Each FriendEntity is a plain bean with pid and uid, sex, subscribe and
 * view counts, a name, four picture strings, a faceScore, an about text, two timestamps and an
 * alreadyInvite flag that starts false.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.ArrayList;
import java.util.List;

public class FriendRecommend extends ResponseHeaderEntity{


    private List<FriendEntity> users;

    /**
     * Creating the list here means that a newly constructed object can be iterated, or have users
     * added, without a null check.
     */
    public FriendRecommend() {
        this.users = new ArrayList<>();
    }

    public List<FriendEntity> getUsers() {
        return users;
    }

    /**
     * Stores the given list itself, not a copy; passing null makes getUsers return null from then
     * on.
     */
    public void setUsers(List<FriendEntity> users) {
        this.users = users;
    }

    /**
     * Static nested and not Serializable. Its int fields start at 0 and its String fields at null.
     */
    public static class FriendEntity {
        private String coverPicture;
        private int pid;
        private int uid;
        private int sex;
        private int subscribe;
        private int view;
        private String name;
        private String bigPicture;
        private String midPicture;
        private String smallPicture;
        private int faceScore;
        private String aboutMe;
        /**
         * createTime and updateTime are longs that are stored and returned as given, with no unit
         * fixed here.
         */
        private long createTime;
        private long updateTime;
        /**
         * Read through isAlreadyInvite and written only by setAlbum's counterpart here,
         * setAlreadyInvite; it starts false and no other field affects it.
         */
        private boolean alreadyInvite;

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public int getSex() {
            return sex;
        }

        public boolean isAlreadyInvite() {
            return alreadyInvite;
        }

        public void setAlreadyInvite(boolean alreadyInvite) {
            this.alreadyInvite = alreadyInvite;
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
