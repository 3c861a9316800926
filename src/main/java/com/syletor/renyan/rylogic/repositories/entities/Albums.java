/*
 * Models a response that carries a list of album records and two top-level values, the boolean
 * existed and the int hasSubscribe, on top of whatever ResponseHeaderEntity holds. Each album is
 * an AlbumsEntity, a Serializable bean of plain fields with matching accessors and no logic. An
 * AlbumsEntity may also point to a PunchCardBehavior, which holds its own punch type, push time,
 * begin and end times, cash and pay type. Setters store their argument and getters return it
 * unchanged; no field is checked or derived from another. Cards.CardsEntity and ContentPreview
 * read album ids, tags, covers and names through AlbumsEntity's accessors, so renaming those
 * accessors affects both.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Album entity
 */
public class Albums  extends ResponseHeaderEntity {
    /**
     * Read through getExisted rather than isExisted; starts false until setExisted is called.
     */
    private boolean existed;
    /**
     * Null until setAlbums is called; getAlbums returns the stored list itself, not a copy, so
     * changes made by a caller show up here.
     */
    private List<AlbumsEntity> albums;
    /**
     * Held as an int, not a boolean, and starts at 0 until setHasSubscribe is called.
     */
    private int hasSubscribe;

    public int getHasSubscribe() {
        return hasSubscribe;
    }

    public void setHasSubscribe(int hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }

    /**
     * Static nested, so it can be created without an Albums instance, as
     * Cards.CardsEntity.getAlbum does with new Albums.AlbumsEntity(). Because it is Serializable,
     * serializing it also serializes whatever punchCardBehavior refers to.
     */
    public static class AlbumsEntity implements Serializable {
        private int aid;
        private int uid;
        private String name;
        private int cardCount;
        private String recommend;
        private String tagMain;
        private String tagSub;
        private String cover;
        private String coverSmall;
        private String about;
        private int viewRestriction;
        private int view;
        private int channel;
        private int subscribe;
        /**
         * createTime and updateTime are longs, while beginTime and endTime below are Date objects;
         * code that copies values between these fields must convert between the two types.
         */
        private long createTime;
        private long updateTime;
        private int status;
        private int type;
        private int punchType;
        /**
         * The push time is kept as a String, not as a number or a Date.
         */
        private String pushTime;
        /**
         * The begin and end times here are Date objects, but PunchCardBehavior stores its begin
         * and end times as longs, so moving a value between the two classes needs a conversion.
         */
        private Date beginTime;
        private Date endTime;
        private int cash;
        private int punchCardTid;
        private String uname;
        private String ownerProfile;
        /**
         * Null unless setPunchCardBehavior is called; nothing here copies its punchType, pushTime,
         * cash or times into the same-named fields of this entity.
         */
        private PunchCardBehavior punchCardBehavior;
        public int getCardCount() { return cardCount;}
        public void setCardCount(int cardCount) { this.cardCount = cardCount; }

        public String getOwnerProfile() { return ownerProfile;}
        public void setOwnerProfile(String ownerProfile) {this.ownerProfile = ownerProfile; }

        public String getUname() { return uname; }
        public void setUname(String uname) {this.uname = uname; }

        public String getRecommend() { return recommend;}
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public void setAid(int aid) {this.aid = aid;}
        public void setUid(int uid) {this.uid = uid;}
        public void setName(String name) {this.name = name;}
        public void setTagMain(String tagMain) {this.tagMain = tagMain;}
        public void setTagSub(String tagSub) {this.tagSub = tagSub;}
        public void setCover(String cover) {this.cover = cover;}
        public void setCoverSmall(String coverSmall) {this.coverSmall = coverSmall;}
        public void setAbout(String about) {this.about = about;}
        public void setViewRestriction(int viewRestriction) {this.viewRestriction = viewRestriction;}
        public void setView(int view) {this.view = view;}


        public void setSubscribe(int subscribe) {this.subscribe = subscribe;}
        public void setCreateTime(long createTime) {this.createTime = createTime;}
        public void setUpdateTime(long updateTime) {this.updateTime = updateTime;}
        public int getAid() {return aid;}
        public int getUid() {return uid;}
        public String getName() {return name;}
        public String getTagMain() {return tagMain;}
        public String getTagSub() {return tagSub;}
        public String getCover() {return cover;}
        public String getCoverSmall() {return coverSmall;}
        public String getAbout() {return about;}
        public int getViewRestriction() {return viewRestriction;}
        public int getView() {return view;}
        public int getSubscribe() {return subscribe;}
        public long getCreateTime() {return createTime;}
        public long getUpdateTime() {return updateTime;}
        public int getStatus() { return status; }
        public void setStatus(int status) {  this.status = status;}
        public int getType() { return type; }
        public void setType(int type) {  this.type = type;}

        public int getPunchType() { return punchType; }
        public void setPunchType(int punchType) {  this.punchType = punchType;}

        public String getPushTime() { return pushTime; }
        public void setPushTime(String pushTime) {  this.pushTime = pushTime;}

        public Date getBeginTime() { return beginTime; }
        public void setBeginTime(Date beginTime) {  this.beginTime = beginTime;}

        public Date getEndTime() { return endTime; }
        public void setEndTime(Date endTime) {  this.endTime = endTime;}

        public int getCash() { return cash; }
        public void setCash(int cash) {  this.cash = cash;}
        public int getPunchCardTid() { return punchCardTid;}
        public void setPunchCardTid(int punchCardTid) { this.punchCardTid = punchCardTid; }

        public int getChannel() { return channel; }
        public void setChannel(int channel) {  this.channel = channel;}

        public PunchCardBehavior getPunchCardBehavior(){return punchCardBehavior;}
        public void setPunchCardBehavior(PunchCardBehavior punchCardBehavior){this.punchCardBehavior=punchCardBehavior;}
    }
    /**
     * An inner class, not a static one, so creating an instance with new needs an enclosing Albums
     * object, as in albums.new PunchCardBehavior(). AlbumsEntity, by contrast, can be created on
     * its own.
     */
    public class PunchCardBehavior implements Serializable{

        private int tid;
        private String chid;
        private int punchType;
        private String pushTime;
        /**
         * beginTime and endTime are longs here, while AlbumsEntity's fields of the same names are
         * Dates.
         */
        private long beginTime;
        private long endTime;
        private int cash;
        private int payType;
        public int getTid() { return tid; }
        public void setTid(int tid) {  this.tid = tid;}

        public String getChid() { return chid; }
        public void setChid(String chid) {  this.chid = chid;}

        public int getPunchType() { return punchType; }
        public void setPunchType(int punchType) {  this.punchType = punchType;}

        public String getPushTime() { return pushTime; }
        public void setPushTime(String pushTime) {  this.pushTime = pushTime;}

        public long getBeginTime() { return beginTime; }
        public void setBeginTime(long beginTime) {  this.beginTime = beginTime;}

        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) {  this.endTime = endTime;}

        public int getCash() { return cash; }
        public void setCash(int cash) {  this.cash = cash;}

        public int getPayType() { return payType; }
        public void setPayType(int payType) {  this.payType = payType;}
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public boolean getExisted() {
        return existed;
    }

    public void setAlbums(List<AlbumsEntity> albums) {
        this.albums = albums;
    }

    /**
     * Returns null if setAlbums was never called.
     */
    public List<AlbumsEntity> getAlbums() {
        return albums;
    }


}
