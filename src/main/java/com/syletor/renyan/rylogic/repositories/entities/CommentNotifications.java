/*
 * Holds a response listing comment entries, on top of ResponseHeaderEntity. Each CommentsEntity is
 * a plain bean holding an objId and a cmtObjId, a type, a fromUid with a name and profile, a
 * creation time, the context and commentText strings, a small cover, details of the commented side
 * (text, uid and name), and an ownerUid. Every setter stores its argument and every getter returns
 * it; nothing is validated or derived. Unlike AlbumsEntity and CardsEntity, CommentsEntity does
 * not implement Serializable.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class CommentNotifications extends ResponseHeaderEntity {
    /**
     * Null until setComments is called; getComments returns the list as stored, not a copy.
     */
    private List<CommentsEntity> comments;

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    /**
     * Static nested, so it can be created without a CommentNotifications instance. Its int fields
     * start at 0 and its String fields at null.
     */
    public static class CommentsEntity {
        private int objId;
        private int cmtObjId;
        private int type;
        private int fromUid;
        /**
         * A long with no unit fixed here; the value is stored and returned as given.
         */
        private long createTime;
        private String context;
        private String commentText;
        private String uname;
        private String uprofile;
        private String coverSmall;
        private String commentedText;
        /**
         * commentedUid, fromUid and ownerUid are separate ints, and nothing here relates one to
         * another.
         */
        private int commentedUid;
        private String commentedUname;
        /**
         * Set only through setOwnerUid; it is 0 until then.
         */
        private int ownerUid;

        /**
         * @return get the text you commented.
         */
        public String getCommentedText() {
            return commentedText;
        }

        public void setCommentedText(String commentedText) {
            this.commentedText = commentedText;
        }

        /**
         * @return get the uid who was commented.
         */
        public int getCommentedUid() {
            return commentedUid;
        }

        /**
         * @param commentedUid Set the uid you are going to comment.
         */
        public void setCommentedUid(int commentedUid) {
            this.commentedUid = commentedUid;
        }

        /**
         * @return get the username of uid who was commented.
         */
        public String getCommentedUname() {
            return commentedUname;
        }

        /**
         * @param commentedUname Set the uid username,
         */
        public void setCommentedUname(String commentedUname) {
            this.commentedUname = commentedUname;
        }

        public void setObjId(int objId) {
            this.objId = objId;
        }

        public void setCmtObjId(int cmtObjId) {
            this.cmtObjId = cmtObjId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setFromUid(int fromUid) {
            this.fromUid = fromUid;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUprofile(String uprofile) {
            this.uprofile = uprofile;
        }

        public void setCoverSmall(String coverSmall) {
            this.coverSmall = coverSmall;
        }

        public int getObjId() {
            return objId;
        }

        public int getCmtObjId() {
            return cmtObjId;
        }

        public int getType() {
            return type;
        }

        public int getFromUid() {
            return fromUid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContext() {
            return context;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getUname() {
            return uname;
        }

        public String getUprofile() {
            return uprofile;
        }

        public String getCoverSmall() {
            return coverSmall;
        }

        public int getOwnerUid() {
            return this.ownerUid;
        }

        public void setOwnerUid(int ownerUid) {
            this.ownerUid = ownerUid;
        }


    }
}
