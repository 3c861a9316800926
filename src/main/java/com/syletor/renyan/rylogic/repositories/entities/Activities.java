/*
 * Answer listing activities, each with three pictures, a name, a page address and an int status.
 * The outer class only adds the list to the common answer header.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class Activities extends ResponseHeaderEntity {
    private List<ActivitiesEntity> activities;

    public List<ActivitiesEntity> getActivities() {
        return activities;
    }

    public static class ActivitiesEntity {
        private String picture;
        private String bigPicture;
        private String finishPicture;
        private String name;
        private String activityUrl;
        /**
         * Kept as a raw int with no constants for its values declared here, and an unset status
         * reads 0.
         */
        private int status;

        public String getPicture() {
            return picture;
        }

        public String getBigPicture() {
            return bigPicture;
        }

        public String getFinishPicture() {
            return finishPicture;
        }

        public String getName() {
            return name;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getStatus() {
            return status;
        }
    }
}
