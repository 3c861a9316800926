/*
 * Rx success callback that passes the topic sections list to populateFragments when retcode is 1.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.TopicSection;

import java.util.List;
import rx.functions.Action1;

class TopicSectionsLoaded implements Action1<TopicSection> {

    final TopicClassifiedFragment fragment;

    TopicSectionsLoaded(TopicClassifiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(TopicSection data) {
        handleSections(data);
    }

    public void handleSections(TopicSection response){
        if(response.getRetcode() == 1){
            // The list is passed as returned, even if null or empty; any other retcode does
            // nothing.
            List<TopicSection.TopicSectionsEntity> sections = response.getTopicSections();
            this.fragment.populateFragments(sections);
        }
    }

}
