/*
 * Answer for punch-card activities. It holds a list in punchCards and a single entry in
 * punchCardActivity, both of the same nested type, and whichever the answer did not fill reads
 * null.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * Punch-card activities (daily check-in albums); punchCardActivity is set by /auth/punch_card/get_by_id.
 */
public class PunchCard extends ResponseHeaderEntity {
    private List<PunchCardEntity> punchCards;
    private PunchCardEntity punchCardActivity;

    public List<PunchCardEntity> getPunchCards() {
        return punchCards;
    }

    public PunchCardEntity getPunchCardActivity() {
        return punchCardActivity;
    }

    public static class PunchCardEntity {
        private int id;
        private int tid;
        private String name;
        /**
         * coverBig is one picture address, and no small cover is kept in this class.
         */
        private String coverBig;
        private String desc;
        /**
         * userCount and cashCount are ints that read 0 when unset, and nothing here ties them to
         * other fields.
         */
        private int userCount;
        private int cashCount;

        public int getId() {
            return id;
        }

        public int getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }

        public String getCoverBig() {
            return coverBig;
        }

        public String getDesc() {
            return desc;
        }

        public int getUserCount() {
            return userCount;
        }

        public int getCashCount() {
            return cashCount;
        }
    }
}
