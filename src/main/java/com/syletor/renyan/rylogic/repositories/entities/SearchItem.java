/*
 * Search answer listing results, each with an id, an int type, a picture address and a name. All
 * are read-only and left at 0 or null when unset.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class SearchItem extends ResponseHeaderEntity {
    private List<ResultsEntity> results;

    public List<ResultsEntity> getResults() {
        return results;
    }

    public static class ResultsEntity {
        private int id;
        /**
         * No constants for type are declared here.
         */
        private int type;
        private String image;
        private String name;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
