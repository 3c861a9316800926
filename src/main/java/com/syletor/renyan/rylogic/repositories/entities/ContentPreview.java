/*
 * Gathers text, an image path and Bitmap, an album name, tags, an album entity, a template and a
 * location. setAlbumsEntity stores the album and also copies its tags into mainTag and subTag,
 * which getAlbumMainTag and getAlbumSubTag then return. Latitude and longitude come in as doubles
 * and are stored as ints scaled by LOCATION_FACTOR.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import android.graphics.Bitmap;

public class ContentPreview {
    /** Card relate information */
    private String imagePath;
    /**
     * Holds the Bitmap reference directly; this class neither copies nor releases it.
     */
    private Bitmap previewImage;
    /**
     * Starts as "", so getText returns an empty string, not null, until setMainContent is called.
     */
    private String mainContent = "";
    private String albumName;
    private String mainTag;
    private String subTag;
    private Albums.AlbumsEntity albumsEntity;
    private int template;
    private int latitude;
    private int longtitude;
    /**
     * Scales coordinates to keep six decimal places. For example, 31.2304 becomes 31230400, and
     * the int cast truncates toward zero, so -121.4737219 becomes -121473721. An int holds scaled
     * values up to about ±2147.48 before the result no longer fits.
     */
    private static final int LOCATION_FACTOR = 1000000;


    public String getText() {
        return mainContent;
    }

    public void setMainContent(String content) {
        this.mainContent = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public Bitmap getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(Bitmap previewImage) {
        this.previewImage = previewImage;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumSubTag() {
        return subTag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public String getAlbumMainTag() {
        return mainTag;
    }

    public void setMainTag(String mainTag) {
        this.mainTag = mainTag;
    }

    public Albums.AlbumsEntity getAlbumsEntity() {
        return albumsEntity;
    }

    public void setAlbumsEntity(Albums.AlbumsEntity albumsEntity) {
        // The entity is stored before its tags are read, so passing null stores null and then
        // throws a NullPointerException on the next line.
        this.albumsEntity = albumsEntity;
        // The main tag is always overwritten, even when the album's main tag is null.
        setMainTag(albumsEntity.getTagMain());
        // The sub tag is copied only when it is non-null and non-empty, so an empty or null value
        // keeps the earlier subTag.
        if (albumsEntity.getTagSub() != null && albumsEntity.getTagSub().length() >= 1) {
            setSubTag(albumsEntity.getTagSub());
        }
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // For example, 22.5431 × 1000000 gives 22543100, and getLatitude returns that int, not the
        // double.
        this.latitude = (int)(latitude * LOCATION_FACTOR);
    }

    public int getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = (int)(longtitude * LOCATION_FACTOR);
    }
}
