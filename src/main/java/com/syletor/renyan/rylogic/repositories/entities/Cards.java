/*
 * Wraps a response that may carry a list of cards, a single card, or both, on top of
 * ResponseHeaderEntity. Each CardsEntity is a Serializable bean. Most of its fields start at 0,
 * false or the empty string, but isNewType, the activity and reward fields, and cardContents start
 * at 0 or null. Two methods tie a card to Albums.AlbumsEntity: setAlbum copies an album's id,
 * tags, cover and name into the card, and getAlbum builds a new AlbumsEntity from the copied
 * fields. Both methods pass the cover through AppUtils, so a value that AppUtils.isHttpUri accepts
 * is replaced by the result of AppUtils.bucketKeyFromUrl.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import android.net.Uri;

import com.syletor.renyan.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cards and card fields are independent: setting one leaves the other untouched, and either
 * may be null.
 */
public class Cards extends ResponseHeaderEntity {

    private List<CardsEntity> cards;
    /**
     * Public, so code can read or write it directly as well as through getCard and setCard.
     */
    public CardsEntity card;

    public List<CardsEntity> getCards() {
        return cards;
    }

    public void setCards(List<CardsEntity> cards) {
        this.cards = cards;
    }

    public CardsEntity getCard() {
        return card;
    }

    public void setCard(CardsEntity card) {
        this.card = card;
    }


    /**
     * Static nested and Serializable. Serializing a card also serializes cardContents, so the
     * elements of that list must be serializable too.
     */
    public static class CardsEntity implements Serializable {

        // card id
        private int cid = 0;

        // card creator user id
        private int uid = 0;

        // follow ID
        private int fid = 0;

        // album id
        private int aid = 0;

        // card type
        private int type = 0;

        // card album name
        private String albumName = "";

        // card album cover
        private String albumCover = "";

        // card text
        private String text = "";

        // card tag
        private String tag = "";

        // card template style
        private int template = 0;

        // card big picture key
        private String pictureBig = "";

        // cut picture
        private String pictureCut = "";

        // small picture
        private String pictureSmall = "";

        // view count
        private int view = 0;

        // comment count
        private int comment = 0;

        // whether the card is on auditing
        private int auditing = 0;

        // whether the card is positive
        private int positive = 0;

        // whether the card is negative
        private int negative = 0;

        // card created latitude position
        private int latitude = 0;

        // card created longitude position
        private int longitude = 0;

        // card created timestamp
        private long createTime = 0;

        // card edited timestamp
        private long updateTime = 0;

        // album main tag
        private String albumMainTag = "";

        // album sub tag
        private String albumSubTag = "";

        // burning level
        private int level = 0;

        // identify card has subscribe
        private int isSubscribe = 0;

        /**
         * Written by both setNew and setIsNew, and read by isNew().
         */
        private boolean isNew = false;

        /**
         * Starts at 0. Nothing here keeps it consistent with the isNew flag.
         */
        private int isNewType;

        /**
         * activityName and activityUrl start as null, unlike the card's other String fields, which
         * start as "".
         */
        private String activityName;
        private String activityUrl;
        /**
         * An int, not a boolean; it is read by isReward() and written by setReward.
         */
        private int isReward;
        private int rewardCount;
        /**
         * Null until setCardContents is called; getCardContents returns the stored list itself.
         */
        private ArrayList<CardContentEntity> cardContents;

        public int getRewardCount(){return rewardCount;}
        public void setRewardCount(int rewardcount){this.rewardCount=rewardcount;}

        /**
         * Returns the raw int, so callers must compare it to a value instead of using it as a
         * condition.
         */
        public int isReward(){return isReward;}
        public void setReward(int reward){isReward=reward;}

        /**
         * setNew and setIsNew both write the same field and behave identically.
         */
        public void setNew(boolean aNew) {
            isNew = aNew;
        }

        public int getIsNewType() {
            return isNewType;
        }

        public void setIsNewType(int isNewType) {this.isNewType = isNewType;}

        public String getActivityName(){return activityName;}
        public void setActivityName(String activityName){this.activityName=activityName;}
        public String getActivityUrl(){return activityUrl;}
        public void setActivityUrl(String activityUrl){this.activityUrl=activityUrl;}

        public void setCid(int cid) { this.cid = cid; }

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

        /**
         * Stores the int as given, with no scaling. ContentPreview.setLatitude, by contrast, takes
         * a double and multiplies it by 1000000.
         */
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

        public void setLevel(int level) { this.level = level; }

        public int getCid() {return cid;}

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

        public int getLevel() { return level;}

        /**
         * Get the record id of follow
         * @return the follow record id
         */
        public int getFid() {
            return this.fid;
        }

        /**
         * Set the follow id
         * @param fid The follow id
         */
        public void setFid(int fid) {
            this.fid = fid;
        }

        /**
         * whether the card has subscribe the album
         * @return the subscribe state
         */
        public int getIsSubscribe() {
            return isSubscribe;
        }

        /**
         * Set the subscribe information
         * @param isSubscribe the subscribe state
         */
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        /**
         * Set the corresponding album of the card
         * @param albumsEntity the album of the card
         */
        public void setAlbum(Albums.AlbumsEntity albumsEntity) {
            // The album id and main tag are copied unconditionally, so a null main tag replaces
            // the card's default "".
            this.aid = albumsEntity.getAid();
            this.albumMainTag = albumsEntity.getTagMain();
            // The sub tag is copied only when it is non-null, so a null sub tag on the album
            // leaves the card's previous value, which starts as "".
            if (albumsEntity.getTagSub() != null) {
                this.albumSubTag = albumsEntity.getTagSub();
            }
            // Uri.parse throws NullPointerException on null, so the album's cover must be set
            // before this call. If AppUtils.isHttpUri accepts the parsed Uri, the card keeps
            // AppUtils.bucketKeyFromUrl(cover); otherwise it keeps the cover string unchanged.
            String cover = albumsEntity.getCover();
            if (AppUtils.isHttpUri(Uri.parse(cover))) {
                this.albumCover = AppUtils.bucketKeyFromUrl(cover);
            } else {
                this.albumCover = cover;
            }
            // The name is copied last. The card's other fields, such as cid, text and the
            // pictures, are left as they were.
            this.albumName = albumsEntity.getName();
        }

        /**
         * retrieve album information relate to this card
         * @return the album information
         */
        public Albums.AlbumsEntity getAlbum() {
            // Builds a new entity on each call, so changing the result does not change the card.
            // The entity gets only aid, the two tags and the cover; its name, uid and every other
            // field stay at 0, null or false.
            Albums.AlbumsEntity albumEntity = new Albums.AlbumsEntity();
            albumEntity.setAid(this.aid);
            albumEntity.setTagMain(this.albumMainTag);
            albumEntity.setTagSub(this.albumSubTag);
            // The same cover check runs again here, so a cover stored through setAlbum goes
            // through the check twice. albumCover starts as "", which Uri.parse accepts, but
            // setAlbumCover(null) would make this line throw.
            if (AppUtils.isHttpUri(Uri.parse(albumCover))) {
                albumEntity.setCover(AppUtils.bucketKeyFromUrl(albumCover));
            } else {
                albumEntity.setCover(albumCover);
            }
            return albumEntity;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setIsNew(boolean aNew) {
            isNew = aNew;
        }

        public ArrayList<CardContentEntity> getCardContents(){return cardContents;}
        public void setCardContents(ArrayList<CardContentEntity> cardContents){
            this.cardContents=cardContents;
        }
    }


}
