/*
 * Stores invitation rows with ORMLite. Each row has a generated key, the owning myid, the inviting
 * user's id, name and profile, a status, and a flat set of profile columns with the same names and
 * types as those PushInfoBean carries. The class holds no logic: every column is a plain field
 * behind a getter and setter. ORMLite builds rows through the implicit no-argument constructor
 * when it reads them, so adding a constructor with arguments needs an explicit no-argument one
 * beside it.
 */
package com.syletor.renyan.dbs.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 好友邀请消息 (from a push of type 6), kept per owner myid with its status.
 */
@DatabaseTable(tableName = "InviteMessageBean")
public class InviteMessageBean {

    /**
     * These constants are stored by name because of ENUM_STRING on status. Renaming or removing
     * one makes rows that hold the old name unreadable, while reordering them changes nothing
     * stored.
     */
    public enum InviteMesageStatus {
        BEINVITEED,
        BEAGREED,
        BEREFUSED
    }

    /**
     * The database assigns this key when the row is created. A new object has 0 until then, and
     * there is no setter, so code never chooses the key itself.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int myid;
    @DatabaseField
    private int userId;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String userProfile;
    /**
     * The status is written as the constant's name string, for example "BEAGREED", and a null
     * status stays null in the column.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private InviteMesageStatus status;
    @DatabaseField
    private int subscribe;
    @DatabaseField
    private int view;
    @DatabaseField
    private int pid;
    @DatabaseField
    private int uid;
    @DatabaseField
    private String name;
    @DatabaseField
    private int sex;
    @DatabaseField
    private String bigPicture;
    @DatabaseField
    private String midPicture;
    @DatabaseField
    private String smallPicture;
    @DatabaseField
    private String coverPicture;
    @DatabaseField
    private int faceScore;
    @DatabaseField
    private String aboutMe;
    /**
     * Both times are stored as raw longs with no conversion, so their unit is whatever the caller
     * put in.
     */
    @DatabaseField
    private long createTime;
    @DatabaseField
    private long updateTime;
    @DatabaseField
    private int cardViewTimes;
    @DatabaseField
    private int albumSubscribeTimes;

    /**
     * This is read-only from outside because ORMLite fills id on insert and when it loads a row.
     */
    public int getId() {
        return id;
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

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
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
