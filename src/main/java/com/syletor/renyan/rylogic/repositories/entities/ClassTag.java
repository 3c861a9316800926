/*
 * Answer carrying the classification tags. Each entry joins a tag id and a card id with that
 * card's text, cut picture and template number, plus whether the user subscribed.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Classification tags with their cover card.
 */
public class ClassTag extends ResponseHeaderEntity {
    private List<ClassificationTagsEntity> classificationTags;

    public List<ClassificationTagsEntity> getClassificationTags() {
        return classificationTags;
    }

    public static class ClassificationTagsEntity {
        private int tid;
        private int cid;
        private String text;
        private String pictureCut;
        private int template;
        private String tag;
        /**
         * An int flag rather than a boolean. No values are defined here, so callers compare it
         * themselves, and an unset one reads 0.
         */
        private int isSubscribe;

        public int getTid() {
            return tid;
        }

        public int getCid() {
            return cid;
        }

        public String getText() {
            return text;
        }

        public String getPictureCut() {
            return pictureCut;
        }

        public int getTemplate() {
            return template;
        }

        public String getTag() {
            return tag;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }
    }
}
