/*
 * Response listing SysMsgIdInfosEntity records, each holding three ints: sysMsgType, lastSysMsgid
 * and newSysMsgTimes. The outer class only stores and returns the list reference, which is null
 * until set.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class SysInfoNote extends ResponseHeaderEntity {

    private List<SysMsgIdInfosEntity> sysMsgIdInfos;

    public void setSysMsgIdInfos(List<SysMsgIdInfosEntity> sysMsgIdInfos) {
        this.sysMsgIdInfos = sysMsgIdInfos;
    }

    public List<SysMsgIdInfosEntity> getSysMsgIdInfos() {
        return sysMsgIdInfos;
    }

    /**
     * Nothing here prevents two entries from sharing a sysMsgType, and all three ints read 0 until
     * set.
     */
    public static class SysMsgIdInfosEntity {
        private int sysMsgType;
        private int lastSysMsgid;
        private int newSysMsgTimes;

        public void setSysMsgType(int sysMsgType) {
            this.sysMsgType = sysMsgType;
        }

        public void setLastSysMsgid(int lastSysMsgid) {
            this.lastSysMsgid = lastSysMsgid;
        }

        public void setNewSysMsgTimes(int newSysMsgTimes) {
            this.newSysMsgTimes = newSysMsgTimes;
        }

        public int getSysMsgType() {
            return sysMsgType;
        }

        public int getLastSysMsgid() {
            return lastSysMsgid;
        }

        public int getNewSysMsgTimes() {
            return newSysMsgTimes;
        }
    }
}
