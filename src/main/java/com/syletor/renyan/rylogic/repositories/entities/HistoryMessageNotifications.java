/*
 * Two-level answer: the outer list holds conversation groups and each group holds its own list of
 * messages, so reaching one message takes getMessages().get(i).getMessages().get(j).
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Chat history of the user, grouped by conversation.
 */
public class HistoryMessageNotifications extends ResponseHeaderEntity {
    private List<MessagesEntity> messages;

    public List<MessagesEntity> getMessages() {
        return messages;
    }

    /**
     * The nested name MessagesEntity also appears in Messages and OfficialMsg, so code using two
     * of them needs the outer class in the name.
     */
    public static class MessagesEntity {
        private List<MessageEntity> messages;

        public List<MessageEntity> getMessages() {
            return messages;
        }

        public static class MessageEntity {
            private int mid;
            private int fromUid;
            private int toUid;
            private String message;
            /**
             * A long time field, and no unit is set here.
             */
            private long createTime;

            public int getMid() {
                return mid;
            }

            public int getFromUid() {
                return fromUid;
            }

            public int getToUid() {
                return toUid;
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
