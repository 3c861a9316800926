/*
 * Answer listing likes. Each entry names the liker (fuid, uname, small profile picture), the liked
 * card or comment by cid and cmid, some context text and a creation time.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Likes of the user's cards and comments.
 */
public class Favors extends ResponseHeaderEntity {
    private List<FavourListsEntity> favourWrappers;

    public List<FavourListsEntity> getFavourWrappers() {
        return favourWrappers;
    }

    public static class FavourListsEntity {
        private int fid;
        private int fuid;
        /**
         * cid and cmid sit side by side, and an entry without one of them reads 0 there, not null.
         */
        private int cid;
        private int cmid;
        private String uname;
        private String userProfileSmall;
        /**
         * Named context, not content, and the getter keeps that spelling.
         */
        private String context;
        private long createTime;

        public int getFid() {
            return fid;
        }

        public int getFuid() {
            return fuid;
        }

        public int getCid() {
            return cid;
        }

        public int getCmid() {
            return cmid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserProfileSmall() {
            return userProfileSmall;
        }

        public String getContext() {
            return context;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
