/*
 * Holds a push payload in memory with no persistence annotations, so it is never stored itself.
 * Beyond type and msg, its fields have the same names and types as InviteMessageBean's columns,
 * apart from that class's id and status. Every member is a getter or setter with no checks: unset
 * strings stay null and unset numbers stay 0.
 */
package com.syletor.renyan.dbs.domain;

/**
 * Payload of a Getui push: type (6 invite, 7 friend added, 9 friend removed, 10 system message), text and the sender's profile.
 */
public class PushInfoBean {
    /**
     * Any int is accepted and stored as given. Nothing here checks it against the known codes, so
     * code that branches on it must handle other values itself.
     */
    private int type;
    /**
     * This is free text with no format rule, and it is null when the payload carried none.
     */
    private String msg;
    /**
     * myid, userId and uid are three separate int fields. None is derived from another, so each
     * must be set on its own.
     */
    private int myid;
    private int userId;
    private String userName;
    private String userProfile;
    private int subscribe;
    private int view;
    private int pid;
    private int uid;
    private String name;
    private int sex;
    private String bigPicture;
    private String midPicture;
    private String smallPicture;
    private String coverPicture;
    private int faceScore;
    private String aboutMe;
    /**
     * The times are kept as raw longs with no unit conversion and are passed on unchanged.
     */
    private long createTime;
    private long updateTime;
    private int cardViewTimes;
    private int albumSubscribeTimes;

    public int getType() {
        return type;
    }

    /**
     * Like the other setters, this only assigns the value; it does no range check and has no side
     * effect.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getMidPicture() {
        return midPicture;
    }

    public void setMidPicture(String midPicture) {
        this.midPicture = midPicture;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public int getFaceScore() {
        return faceScore;
    }

    public void setFaceScore(int faceScore) {
        this.faceScore = faceScore;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCardViewTimes() {
        return cardViewTimes;
    }

    public void setCardViewTimes(int cardViewTimes) {
        this.cardViewTimes = cardViewTimes;
    }

    public int getAlbumSubscribeTimes() {
        return albumSubscribeTimes;
    }

    public void setAlbumSubscribeTimes(int albumSubscribeTimes) {
        this.albumSubscribeTimes = albumSubscribeTimes;
    }
}
