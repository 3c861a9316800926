/*
 * Answer listing punch-card tags, each with an int tid, a name and a cover picture address. Every
 * field is read-only, with null or 0 when unset.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class PunchTags extends ResponseHeaderEntity {
    private List<PunchTag> punchCardTags;

    public List<PunchTag> getPunchCardTags() {
        return punchCardTags;
    }

    public static class PunchTag {
        private int tid;
        private String name;
        private String cover;

        public int getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
