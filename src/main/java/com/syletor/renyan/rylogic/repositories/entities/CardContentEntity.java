/*
 * Serializable row of a card. Its type field is compared against the three CCTYPE constants to
 * tell how content, image and ratio are read.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.io.Serializable;

/**
 * One row of a card with contents: text, image or video (image is then the video's still).
 */
public class CardContentEntity implements Serializable {
    /**
     * Type codes start at 1, so a row whose type was never set (0) matches none of them.
     */
    public static final int CCTYPE_TEXT = 1;
    public static final int CCTYPE_IMAGE = 2;
    public static final int CCTYPE_VIDEO = 3;

    /**
     * No serialVersionUID is declared, so adding or removing fields changes the computed one and
     * earlier serialized rows stop deserializing.
     */
    private int type;
    private String content;
    private String image;
    private String imageCut;
    private double ratio;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageCut() {
        return imageCut;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
