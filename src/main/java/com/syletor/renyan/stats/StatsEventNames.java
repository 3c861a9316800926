package com.syletor.renyan.stats;

/**
 * Names of the analytics events that carry a number: the classification tag clicked, or the
 * share platform.
 */
public class StatsEventNames {

    public static String getEventName(int tagId) {
        return tagId > 0 ? "click_tag_" + tagId : null;
    }

    public static String getShareEventName(int type) {
        return type >= 0 ? "share_" + type : null;
    }
}
