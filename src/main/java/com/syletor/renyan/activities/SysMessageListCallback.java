/*
 * Fills the system message list from a loaded note. On retcode 1 it replaces the messages, resets
 * the counts, and then has the activity distribute the messages.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

import java.util.List;

import rx.functions.Action1;

class SysMessageListCallback implements Action1 {
    final SysMessageMainActivity activity;

    SysMessageListCallback(SysMessageMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        SysInfoNote note = (SysInfoNote) object;
        onSysInfoLoaded(note);
    }

    public void onSysInfoLoaded(SysInfoNote note){
        if(note.getRetcode() == 1){
            // The list is cleared only on success. Any other retcode leaves the old messages and
            // counts as they were.
            activity.messages.clear();
            List<SysInfoNote.SysMsgIdInfosEntity> infoEntities = note.getSysMsgIdInfos();
            if(infoEntities != null && infoEntities.size() > 0){
                activity.messages.addAll(infoEntities);
                // Counts are reset before distributeMessages runs over the new list. A null or
                // empty result still resets them.
                activity.resetCounts();
                activity.distributeMessages();
            } else {
                activity.resetCounts();
            }
        }
    }
}
