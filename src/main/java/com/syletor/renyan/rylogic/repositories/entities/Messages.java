/*
 * Answer with the messages of one conversation. Each entry carries sender and receiver uids, the
 * sender's name and profile picture, text, an int type and a creation time. Every field except mid
 * has a setter, so an entry can be filled in locally with mid left at 0.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Private or reply messages of one conversation.
 */
public class Messages extends ResponseHeaderEntity {
    private List<MessagesEntity> messages;

    public List<MessagesEntity> getMessages() {
        return messages;
    }

    /**
     * Shares its simple name with the nested classes of OfficialMsg and
     * HistoryMessageNotifications, so imports must pick one.
     */
    public static class MessagesEntity {
        /**
         * No setter, so an entry made with the default constructor keeps mid 0 whatever else is
         * set.
         */
        private int mid;
        /**
         * type is a plain int with no named values here.
         */
        private int type;
        private int fromUid;
        private int toUid;
        private String fromName;
        private String fromProfile;
        private String message;
        private long createTime;

        public int getMid() {
            return mid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFromUid() {
            return fromUid;
        }

        public void setFromUid(int fromUid) {
            this.fromUid = fromUid;
        }

        public int getToUid() {
            return toUid;
        }

        public void setToUid(int toUid) {
            this.toUid = toUid;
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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
