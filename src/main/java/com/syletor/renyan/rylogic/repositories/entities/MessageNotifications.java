/*
 * Response holding a list of MessagesEntity, where each entry wraps one MessageEntity and an int
 * count, newMessageTimes. The message record itself sits two levels down. Reading a message text
 * means calling getMessages(), then getMessage() on an entry, then getMessage() on the
 * MessageEntity, because both levels use the name message for different types. All accessors are
 * plain setters and getters that store references unchanged.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class MessageNotifications extends ResponseHeaderEntity {

    private List<MessagesEntity> messages;

    public void setMessages(List<MessagesEntity> messages) {
        this.messages = messages;
    }

    public List<MessagesEntity> getMessages() {
        return messages;
    }

    /**
     * An entry's message reads null until setMessage is called, so a caller chaining
     * getMessage().getMessage() needs a null check between the calls.
     */
    public static class MessagesEntity {

        private MessageEntity message;
        private int newMessageTimes;

        public void setMessage(MessageEntity message) {
            this.message = message;
        }

        public void setNewMessageTimes(int newMessageTimes) {
            this.newMessageTimes = newMessageTimes;
        }

        public MessageEntity getMessage() {
            return message;
        }

        public int getNewMessageTimes() {
            return newMessageTimes;
        }

        /**
         * One message record: ids mid, toUid and fromUid, int status and type codes, sender name
         * and profile strings, the text, and a long createTime. The ints default to 0, so an unset
         * toUid or fromUid cannot be told apart from a stored 0.
         */
        public static class MessageEntity {
            private int mid;
            private int toUid;
            private int status;
            private int type;
            private int fromUid;
            private String fromName;
            private String fromProfile;
            private String message;
            private long createTime;

            public void setMid(int mid) {
                this.mid = mid;
            }

            public void setToUid(int toUid) {
                this.toUid = toUid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setFromUid(int fromUid) {
                this.fromUid = fromUid;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setFromProfile(String fromProfile) {
                this.fromProfile = fromProfile;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getMid() {
                return mid;
            }

            public int getToUid() {
                return toUid;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getFromUid() {
                return fromUid;
            }

            public String getFromName() {
                return fromName;
            }

            public String getFromProfile() {
                return fromProfile;
            }

            public String getMessage() {
                return message;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
