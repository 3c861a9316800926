/*
 * Immutable share description built in two steps: set what is needed on a Builder, then build()
 * copies every builder field into the final fields of a new ShareModel. The builder can go on
 * changing and build again, with each result keeping the values of its own build() call. A bitmap
 * or view is shared by reference, not copied.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import android.graphics.Bitmap;
import android.view.View;

/**
 * What the share dialog sends: title, text, link, and a picture given as a URL, a bitmap or a
 * view to capture. Built with ShareModel.Builder.
 */
public class ShareModel {

    private final String title;
    private final String text;
    private final String url;
    private final String imageUrl;
    private final Bitmap bitmap;
    private final View view;
    /**
     * Defaults to false unless the builder's disableZoom(true) is called.
     */
    private final boolean disableZoom;

    /**
     * Private, so Builder.build() is the only way to create one.
     */
    private ShareModel(Builder builder) {
        title = builder.title;
        text = builder.text;
        url = builder.url;
        imageUrl = builder.imageUrl;
        bitmap = builder.bitmap;
        view = builder.view;
        disableZoom = builder.disableZoom;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public View getView() {
        return view;
    }

    public boolean isDisableZoom() {
        return disableZoom;
    }

    public static class Builder {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap bitmap;
        private View view;
        private boolean disableZoom;

        /**
         * Each setter returns this so calls chain, and calling one twice keeps the last value.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder disableZoom(boolean disableZoom) {
            this.disableZoom = disableZoom;
            return this;
        }

        /**
         * Checks nothing: fields never set stay null, so a model may hold none of imageUrl, bitmap
         * and view.
         */
        public ShareModel build() {
            return new ShareModel(this);
        }
    }
}
