/*
 * Orders pairs by their Long key, largest first: keys 200 and 100 give -1, so the pair with key
 * 200 sorts ahead.
 */
package com.syletor.renyan.fragments;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    final ConversationListFragment fragment;

    ConversationTimeComparator(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        // The equals check covers equal values held in different Long objects, which == alone
        // would miss.
        if (con1.first == con2.first || con1.first.equals(con2.first)) {
            return 0;
        } else if (con2.first > con1.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
