/*
 * Response wrapping one UserStatInfo, a record for one uid that holds two all-time card counts,
 * nine counts whose names begin with last, and two long timestamps. Statistic itself only stores
 * and returns that object, so getStatInfo yields null until setStatInfo runs. UserStatInfo's
 * accessors are listed in alphabetical order rather than field order, and each just copies a value
 * in or out with no checks.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class Statistic extends ResponseHeaderEntity {

    private UserStatInfo statInfo;

    public UserStatInfo getStatInfo() {
        return statInfo;
    }

    public void setStatInfo(UserStatInfo statInfo) {
        this.statInfo = statInfo;
    }

    /**
     * Static nested, so it can be built and filled on its own before being passed to setStatInfo.
     */
    public static class UserStatInfo {
        private int uid;
        /**
         * allPositiveCards and allNegativeCards are separate ints, and nothing here derives them
         * from the last-prefixed counts. Any total must be computed by the caller; for example, 30
         * positive and 10 negative give 40.
         */
        private int allPositiveCards;
        private int allNegativeCards;
        private int lastShareds;
        /**
         * lastFavoureds and lastFavoriteds are two distinct fields with distinct accessors, so
         * setting one leaves the other at its own value.
         */
        private int lastFavoureds;
        private int lastPositiveCards;
        private int lastNegativeCards;
        private int lastFavoriteds;
        private int lastComments;
        private int lastNewCards;
        private int lastVieweds;
        private int lastSubscribeds;
        /**
         * Both timestamps are long and default to 0, so an unset value reads as 0 rather than
         * null.
         */
        private long createTime;
        private long updateTime;

        public int getAllNegativeCards() {
            return allNegativeCards;
        }

        public void setAllNegativeCards(int allNegativeCards) {
            this.allNegativeCards = allNegativeCards;
        }

        public int getAllPositiveCards() {
            return allPositiveCards;
        }

        public void setAllPositiveCards(int allPositiveCards) {
            this.allPositiveCards = allPositiveCards;
        }

        public long getCreateTime() {
            return createTime;

        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getLastComments() {

            return lastComments;
        }

        public void setLastComments(int lastComments) {
            this.lastComments = lastComments;
        }

        public int getLastFavoriteds() {
            return lastFavoriteds;
        }

        public void setLastFavoriteds(int lastFavoriteds) {
            this.lastFavoriteds = lastFavoriteds;
        }

        public int getLastFavoureds() {
            return lastFavoureds;
        }

        public void setLastFavoureds(int lastFavoureds) {
            this.lastFavoureds = lastFavoureds;
        }

        public int getLastNegativeCards() {
            return lastNegativeCards;
        }

        public void setLastNegativeCards(int lastNegativeCards) {
            this.lastNegativeCards = lastNegativeCards;
        }

        public int getLastNewCards() {
            return lastNewCards;
        }

        public void setLastNewCards(int lastNewCards) {
            this.lastNewCards = lastNewCards;
        }

        public int getLastPositiveCards() {
            return lastPositiveCards;
        }

        public void setLastPositiveCards(int lastPositiveCards) {
            this.lastPositiveCards = lastPositiveCards;
        }

        public int getLastShareds() {
            return lastShareds;
        }

        public void setLastShareds(int lastShareds) {
            this.lastShareds = lastShareds;
        }

        public int getLastSubscribeds() {
            return lastSubscribeds;
        }

        public void setLastSubscribeds(int lastSubscribeds) {
            this.lastSubscribeds = lastSubscribeds;
        }

        public int getLastVieweds() {
            return lastVieweds;
        }

        public void setLastVieweds(int lastVieweds) {
            this.lastVieweds = lastVieweds;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
