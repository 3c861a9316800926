/*
 * Comment list answer. Each Comment records who wrote it, whom it replies to, its text and type,
 * its like count, whether the current reader favoured it and its creation time. Every Comment
 * field has a setter, so code can build a Comment or change its counts in place without a new
 * answer.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Comments of an album or a card.
 */
public class Comments extends ResponseHeaderEntity {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public static class Comment {
        private int cmid;
        private int fromId;
        private String fromName;
        private String fromProfile;
        /**
         * replyId, replyName and replyProfile describe the comment's addressee. When unset, the
         * int id reads 0 and the strings read null.
         */
        private int replyId;
        private String replyName;
        private String replyProfile;
        /**
         * type is a plain int with no constants here, and it reads 0 when unset.
         */
        private int type;
        private String text;
        /**
         * like and isFavoured are independent ints: setting one never updates the other, so code
         * changing a like keeps the two in step itself.
         */
        private int like;
        private int isFavoured;
        /**
         * A long, so it holds millisecond-sized timestamps without overflow. The unit is not fixed
         * by this class.
         */
        private long createTime;

        public int getCmid() {
            return cmid;
        }

        public void setCmid(int cmid) {
            this.cmid = cmid;
        }

        public int getFromId() {
            return fromId;
        }

        public void setFromId(int fromId) {
            this.fromId = fromId;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getFromProfile() {
            return fromProfile;
        }

        public void setFromProfile(String fromProfile) {
            this.fromProfile = fromProfile;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReplyProfile() {
            return replyProfile;
        }

        public void setReplyProfile(String replyProfile) {
            this.replyProfile = replyProfile;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getIsFavoured() {
            return isFavoured;
        }

        public void setIsFavoured(int isFavoured) {
            this.isFavoured = isFavoured;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
