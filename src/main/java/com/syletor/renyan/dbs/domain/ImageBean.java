/*
 * A plain holder for one picture folder's summary, made only of getters and setters with no
 * checks, so until set the two strings are null and imageCounts is 0.
 */
package com.syletor.renyan.dbs.domain;

/**
 * A picture folder: its name, first picture and number of pictures.
 */
public class ImageBean {
    private String folderName;
    private String topImagePath;
    private int imageCounts;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }
}
