/*
 * Paged subscription answer nested three deep: embedded holds content, a list of SubscribeEntity,
 * and each of these pairs a list of user infos with one schema giving the subscription id and
 * album name.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Followed subscriptions, one page.
 */
public class SubscribeInfos extends ResponseHeaderEntity {
    private EmbeddedEntity embedded;

    public EmbeddedEntity getEmbedded() {
        return embedded;
    }

    public static class EmbeddedEntity {
        private List<SubscribeEntity> content;

        public List<SubscribeEntity> getContent() {
            return content;
        }
    }

    public static class SubscribeEntity {
        /**
         * A list, not one user, so a subscription may carry several users or none, and the list
         * reads null if the answer left it out.
         */
        private List<UserInfoEntity> userInfo;
        private SchemaEntity schema;

        public List<UserInfoEntity> getUserInfo() {
            return userInfo;
        }

        public SchemaEntity getSchema() {
            return schema;
        }
    }

    public static class UserInfoEntity {
        private int uid;
        private String userName;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class SchemaEntity {
        private int sid;
        private String subscribeAlbumName;

        public int getSid() {
            return sid;
        }

        public String getSubscribeAlbumName() {
            return subscribeAlbumName;
        }
    }
}
