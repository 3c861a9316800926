/*
 * Answer listing topic sections, each with an id, an int type, a name and a name picture.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.io.Serializable;
import java.util.List;

public class TopicSection extends ResponseHeaderEntity {
    private List<TopicSectionsEntity> topicSections;

    public List<TopicSectionsEntity> getTopicSections() {
        return topicSections;
    }

    /**
     * Only the entry class is Serializable, so a single section can be serialized on its own while
     * the outer answer cannot.
     */
    public static class TopicSectionsEntity implements Serializable {
        private int tsid;
        private int type;
        private String name;
        private String nameImage;

        public int getTsid() {
            return tsid;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getNameImage() {
            return nameImage;
        }
    }
}
