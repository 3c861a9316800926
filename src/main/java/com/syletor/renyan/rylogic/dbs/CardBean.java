/*
 * ORMLite row type for the cards table. Its columns are the fields of Cards.CardsEntity plus a
 * database-generated id. CardMapHelper copies every field except id between this bean and the
 * entity. CardDao builds its queries from these field names as column names ("cid", "id"), and it
 * copies a stored row's id onto a new bean so that saving replaces that row instead of adding a
 * second one.
 */
package com.syletor.renyan.rylogic.dbs;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name must stay "cards", because CardDao's raw delete statement names it directly.
 */
@DatabaseTable(tableName = "cards")
public class CardBean {

    /**
     * The database allows at most one row per cid, so a second row with a stored cid is rejected;
     * CardDao avoids this by looking up the stored row's id first.
     */
    @DatabaseField(unique = true) private int cid;
    @DatabaseField private int uid;
    @DatabaseField private int aid;
    @DatabaseField private int type;
    @DatabaseField private String albumName;
    @DatabaseField private String albumCover;
    @DatabaseField private String text;
    @DatabaseField private String tag;
    @DatabaseField private int template;
    @DatabaseField private String pictureBig;
    @DatabaseField private String pictureCut;
    @DatabaseField private String pictureSmall;
    @DatabaseField private int view;
    @DatabaseField private int comment;
    @DatabaseField private int auditing;
    @DatabaseField private int positive;
    @DatabaseField private int negative;
    @DatabaseField private int latitude;
    @DatabaseField private int longitude;
    /**
     * createTime and updateTime are copied as plain numbers; nothing here converts or checks them.
     */
    @DatabaseField private long createTime;
    @DatabaseField private long updateTime;
    @DatabaseField private String albumMainTag;
    @DatabaseField private String albumSubTag;
    @DatabaseField private int level;
    @DatabaseField private int fid;
    /**
     * Generated by the database when a row is created; it is 0 on a new bean, and ORMLite reads 0
     * as "not saved yet".
     */
    @DatabaseField(generatedId = true) private int id;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setPictureBig(String pictureBig) {
        this.pictureBig = pictureBig;
    }

    public void setPictureCut(String pictureCut) {
        this.pictureCut = pictureCut;
    }

    public void setPictureSmall(String pictureSmall) {
        this.pictureSmall = pictureSmall;
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setAuditing(int auditing) {
        this.auditing = auditing;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAlbumMainTag(String albumMainTag) {
        this.albumMainTag = albumMainTag;
    }

    public void setAlbumSubTag(String albumSubTag) {
        this.albumSubTag = albumSubTag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * Gives the bean a stored row's id so an update or createOrUpdate targets that row;
     * CardMapHelper never sets it.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * cid is the card's identity for lookups and deletes in CardDao, and for duplicate checks
     * elsewhere.
     */
    public int getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public int getAid() {
        return aid;
    }

    public int getType() {
        return type;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public String getText() {
        return text;
    }

    public String getTag() {
        return tag;
    }

    public int getTemplate() {
        return template;
    }

    public String getPictureBig() {
        return pictureBig;
    }

    public String getPictureCut() {
        return pictureCut;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public int getView() {
        return view;
    }

    public int getComment() {
        return comment;
    }

    public int getAuditing() {
        return auditing;
    }

    public int getPositive() {
        return positive;
    }

    public int getNegative() {
        return negative;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getAlbumMainTag() {
        return albumMainTag;
    }

    public String getAlbumSubTag() {
        return albumSubTag;
    }

    public int getLevel() {
        return level;
    }

    public int getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }
}
