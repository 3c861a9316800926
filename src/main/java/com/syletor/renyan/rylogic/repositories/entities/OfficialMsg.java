/*
 * Answer of official messages, wrapped twice. Each list entry pairs one message with
 * newMessageTimes, an int counter of new items for it, and the message holds the text, sender and
 * activity fields. Every field is read-only, so values come only from how the object was filled.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Official messages (system notices and activities) with the count of new replies.
 */
public class OfficialMsg extends ResponseHeaderEntity {
    private List<MessagesEntity> messages;

    public List<MessagesEntity> getMessages() {
        return messages;
    }

    public static class MessagesEntity {
        private MessageEntity message;
        /**
         * Kept per entry, not per answer, so a total across entries must be summed by the caller.
         */
        private int newMessageTimes;

        public MessageEntity getMessage() {
            return message;
        }

        public int getNewMessageTimes() {
            return newMessageTimes;
        }

        public static class MessageEntity {
            private int mid;
            /**
             * contextType and acStatus are raw ints with no constants here. The ac fields are
             * plain strings that read null when absent.
             */
            private int contextType;
            private int acStatus;
            private String acName;
            private String acUrl;
            private String fromName;
            private String fromProfile;
            private String message;
            private long createTime;

            public int getMid() {
                return mid;
            }

            public int getContextType() {
                return contextType;
            }

            public int getAcStatus() {
                return acStatus;
            }

            public String getAcName() {
                return acName;
            }

            public String getAcUrl() {
                return acUrl;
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
