/*
 * Answer with the latest build's version name, build, release note and download address, nested
 * under data.
 */
package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Pgyer's app-info answer: the latest build and where to download it.
 */
public class PgyApp {
    /**
     * Unlike most types here, it does not extend ResponseHeaderEntity, so it has no retcode or
     * success().
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String versionName;
        /**
         * build is a String, so comparing builds numerically needs a parse.
         */
        private String build;
        private String releaseNote;
        private String downloadURL;

        public String getVersionName() {
            return versionName;
        }

        public String getBuild() {
            return build;
        }

        public String getReleaseNote() {
            return releaseNote;
        }

        public String getDownloadURL() {
            return downloadURL;
        }
    }
}
