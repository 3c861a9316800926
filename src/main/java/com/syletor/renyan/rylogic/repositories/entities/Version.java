/*
 * Version answer with one nested entry holding the newest version name as a string and an int
 * type.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class Version extends ResponseHeaderEntity {
    private VersionEntity version;

    public VersionEntity getVersion() {
        return version;
    }

    public static class VersionEntity {
        private String newVersion;
        private int type;

        public String getNewVersion() {
            return newVersion;
        }

        public int getType() {
            return type;
        }
    }
}
